// Stand-in for the Bukkit API's MemorySection: a configuration section whose keys and values live in an ordered map.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A configuration section kept in an ordered map. Every typed getter ends in the overridable
 * {@link #get(String, Object)} (with a boxed default), and path walking goes through the
 * overridable {@link #getConfigurationSection(String)}, so subclasses see every read.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final ConfigurationSection parent;
    private final String path;
    private final String fullPath;

    /** Makes the root section; only a {@link Configuration} may be a root. */
    protected MemorySection() {
        if (!(this instanceof Configuration)) {
            throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        }
        this.path = "";
        this.fullPath = "";
        this.parent = null;
        this.root = (Configuration) this;
    }

    /** Makes a section named path inside parent. */
    protected MemorySection(ConfigurationSection parent, String path) {
        if (parent == null) {
            throw new IllegalArgumentException("Parent cannot be null");
        }
        if (path == null) {
            throw new IllegalArgumentException("Path cannot be null");
        }
        this.path = path;
        this.parent = parent;
        this.root = parent.getRoot();
        if (root == null) {
            throw new IllegalArgumentException("Path cannot be orphaned");
        }
        this.fullPath = createPath(parent, path);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // Only keys that are actually set are listed: no copy-defaults option exists here, so
        // unlike Bukkit the defaults' keys are never merged in first.
        Set<String> result = new LinkedHashSet<>();
        collectKeys(result, this, deep);
        return result;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        // As with getKeys, values from the defaults are never added, even where Bukkit's
        // copy-defaults option would add them.
        Map<String, Object> result = new LinkedHashMap<>();
        collectValues(result, this, deep);
        return result;
    }

    private void collectKeys(Set<String> out, ConfigurationSection section, boolean deep) {
        if (section instanceof MemorySection) {
            for (Map.Entry<String, Object> entry : ((MemorySection) section).map.entrySet()) {
                out.add(createPath(section, entry.getKey(), this));
                if (deep && entry.getValue() instanceof ConfigurationSection) {
                    collectKeys(out, (ConfigurationSection) entry.getValue(), true);
                }
            }
        } else {
            for (String key : section.getKeys(deep)) {
                out.add(createPath(section, key, this));
            }
        }
    }

    private void collectValues(Map<String, Object> out, ConfigurationSection section, boolean deep) {
        if (section instanceof MemorySection) {
            for (Map.Entry<String, Object> entry : ((MemorySection) section).map.entrySet()) {
                String childPath = createPath(section, entry.getKey(), this);
                out.remove(childPath);
                out.put(childPath, entry.getValue());
                if (deep && entry.getValue() instanceof ConfigurationSection) {
                    collectValues(out, (ConfigurationSection) entry.getValue(), true);
                }
            }
        } else {
            for (Map.Entry<String, Object> entry : section.getValues(deep).entrySet()) {
                out.put(createPath(section, entry.getKey(), this), entry.getValue());
            }
        }
    }

    @Override
    public boolean isSet(String path) {
        if (getRoot() == null) {
            return false;
        }
        // Defaults never count here; Bukkit, with copy-defaults on, also counts a path that only
        // the defaults hold.
        return get(path, null) != null;
    }

    @Override
    public String getCurrentPath() {
        return fullPath;
    }

    @Override
    public String getName() {
        return path;
    }

    @Override
    public Configuration getRoot() {
        return root;
    }

    @Override
    public ConfigurationSection getParent() {
        return parent;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path == null) {
            throw new IllegalArgumentException("Path cannot be null");
        }
        if (path.length() == 0) {
            return this;
        }
        char separator = separator();
        ConfigurationSection section = this;
        int start = 0;
        int dot;
        while ((dot = path.indexOf(separator, start)) != -1) {
            section = section.getConfigurationSection(path.substring(start, dot));
            if (section == null) {
                return def;
            }
            start = dot + 1;
        }
        String key = path.substring(start);
        if (section == this) {
            Object result = map.get(key);
            return result == null ? def : result;
        }
        return section.get(key, def);
    }

    @Override
    public void set(String path, Object value) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Cannot set to an empty path");
        }
        char separator = separator();
        ConfigurationSection section = this;
        int start = 0;
        int dot;
        while ((dot = path.indexOf(separator, start)) != -1) {
            String node = path.substring(start, dot);
            ConfigurationSection sub = section.getConfigurationSection(node);
            if (sub == null) {
                if (value == null) {
                    return; // nothing to remove
                }
                section = section.createSection(node);
            } else {
                section = sub;
            }
            start = dot + 1;
        }
        String key = path.substring(start);
        if (section == this) {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
        } else {
            section.set(key, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Cannot create section at empty path");
        }
        char separator = separator();
        ConfigurationSection section = this;
        int start = 0;
        int dot;
        while ((dot = path.indexOf(separator, start)) != -1) {
            String node = path.substring(start, dot);
            ConfigurationSection sub = section.getConfigurationSection(node);
            section = sub == null ? section.createSection(node) : sub;
            start = dot + 1;
        }
        String key = path.substring(start);
        if (section == this) {
            ConfigurationSection result = new MemorySection(this, key);
            map.put(key, result);
            return result;
        }
        return section.createSection(key);
    }

    @Override
    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def != null ? def.toString() : null);
    }

    @Override
    public String getString(String path, String def) {
        Object val = get(path, def);
        return val != null ? val.toString() : def;
    }

    @Override
    public int getInt(String path) {
        Object def = getDefault(path);
        return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
    }

    @Override
    public int getInt(String path, int def) {
        Object val = get(path, def);
        return val instanceof Number ? ((Number) val).intValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        Object def = getDefault(path);
        return getBoolean(path, def instanceof Boolean ? (Boolean) def : false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object val = get(path, def);
        return val instanceof Boolean ? (Boolean) val : def;
    }

    @Override
    public double getDouble(String path) {
        Object def = getDefault(path);
        return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0);
    }

    @Override
    public double getDouble(String path, double def) {
        Object val = get(path, def);
        return val instanceof Number ? ((Number) val).doubleValue() : def;
    }

    @Override
    public long getLong(String path) {
        Object def = getDefault(path);
        return getLong(path, def instanceof Number ? ((Number) def).longValue() : 0);
    }

    @Override
    public long getLong(String path, long def) {
        Object val = get(path, def);
        return val instanceof Number ? ((Number) val).longValue() : def;
    }

    @Override
    public List<?> getList(String path) {
        Object def = getDefault(path);
        return getList(path, def instanceof List ? (List<?>) def : null);
    }

    @Override
    public List<?> getList(String path, List<?> def) {
        Object val = get(path, def);
        return val instanceof List ? (List<?>) val : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<?> list = getList(path);
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object o : list) {
            if (o instanceof String || isPrimitiveWrapper(o)) {
                result.add(String.valueOf(o));
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path, null);
        if (val != null) {
            return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
        }
        val = get(path, getDefault(path));
        return val instanceof ConfigurationSection ? createSection(path) : null;
    }

    /** The value at the path in the root's defaults, or null when there are none. */
    protected Object getDefault(String path) {
        if (path == null) {
            throw new IllegalArgumentException("Path cannot be null");
        }
        Configuration defaults = root == null ? null : root.getDefaults();
        return defaults == null ? null : defaults.get(createPath(this, path));
    }

    protected boolean isPrimitiveWrapper(Object input) {
        return input instanceof Integer || input instanceof Boolean || input instanceof Character
                || input instanceof Byte || input instanceof Short || input instanceof Double
                || input instanceof Long || input instanceof Float;
    }

    private char separator() {
        Configuration r = getRoot();
        if (r == null) {
            throw new IllegalStateException("Cannot use section without a root");
        }
        return r.options().pathSeparator();
    }

    /** The path of key inside section, from the section's root. */
    public static String createPath(ConfigurationSection section, String key) {
        return createPath(section, key, section == null ? null : section.getRoot());
    }

    /** The path of key inside section, relative to relativeTo (or to the root when null). */
    public static String createPath(ConfigurationSection section, String key, ConfigurationSection relativeTo) {
        if (section == null) {
            throw new IllegalArgumentException("Cannot create path without a section");
        }
        Configuration root = section.getRoot();
        if (root == null) {
            throw new IllegalStateException("Cannot create path without a root");
        }
        char separator = root.options().pathSeparator();
        StringBuilder builder = new StringBuilder();
        for (ConfigurationSection p = section; p != null && p != relativeTo; p = p.getParent()) {
            if (builder.length() > 0) {
                builder.insert(0, separator);
            }
            builder.insert(0, p.getName());
        }
        if (key != null && key.length() > 0) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(key);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + getCurrentPath() + "', root='"
                + (root == null ? null : root.getClass().getSimpleName()) + "']";
    }
}
