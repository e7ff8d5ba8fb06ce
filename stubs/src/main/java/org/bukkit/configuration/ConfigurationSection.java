// Stand-in for the Bukkit API's ConfigurationSection: a section of keys and values kept in memory.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section of a configuration: keys mapped to values or to nested sections, addressed by paths
 * whose parts are joined with the root's path separator ('.').
 */
public interface ConfigurationSection {

    /** The keys of this section in order; with deep, the paths of nested keys and sections too. */
    Set<String> getKeys(boolean deep);

    /** The values of this section in order, keyed as {@link #getKeys(boolean)}. */
    Map<String, Object> getValues(boolean deep);

    /** Whether a value is set at the path (defaults ignored). */
    boolean isSet(String path);

    /** The path of this section from its root; "" for the root. */
    String getCurrentPath();

    /** The last part of this section's path; "" for the root. */
    String getName();

    Configuration getRoot();

    ConfigurationSection getParent();

    /** The value at the path, or the default value of the root's defaults. */
    Object get(String path);

    /** The value at the path, or def when nothing is set. An empty path gives this section. */
    Object get(String path, Object def);

    /** Sets the value at the path, creating missing sections; null removes the value. */
    void set(String path, Object value);

    /** Creates an empty section at the path (replacing what was there) and returns it. */
    ConfigurationSection createSection(String path);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    double getDouble(String path);

    double getDouble(String path, double def);

    long getLong(String path);

    long getLong(String path, long def);

    List<?> getList(String path);

    List<?> getList(String path, List<?> def);

    /** A new mutable list of the strings (and primitive values as strings) at the path; empty if none. */
    List<String> getStringList(String path);

    /** The section at the path, or null when the value there is not a section. */
    ConfigurationSection getConfigurationSection(String path);
}
