// Stand-in for the Bukkit API's NamespacedKey: a validated "namespace:key" pair, lower-cased for plug-ins as in Bukkit.
package org.bukkit;

import java.util.Locale;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    public static final String MINECRAFT = "minecraft";
    public static final String BUKKIT = "bukkit";

    private static final Pattern VALID_NAMESPACE = Pattern.compile("[a-z0-9._-]+");
    private static final Pattern VALID_KEY = Pattern.compile("[a-z0-9/._-]+");

    private final String namespace;
    private final String key;

    /** For Minecraft's own keys; plug-ins use the Plugin constructor. */
    @Deprecated
    public NamespacedKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
        validate();
    }

    /** The namespace is the plug-in's name; both parts are lower-cased. */
    public NamespacedKey(Plugin plugin, String key) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null");
        }
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        this.key = key.toLowerCase(Locale.ROOT);
        validate();
    }

    private void validate() {
        if (namespace == null || !VALID_NAMESPACE.matcher(namespace).matches()) {
            throw new IllegalArgumentException("Invalid namespace. Must be [a-z0-9._-]: " + namespace);
        }
        if (key == null || !VALID_KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("Invalid key. Must be [a-z0-9/._-]: " + key);
        }
        if (toString().length() >= 256) {
            throw new IllegalArgumentException("NamespacedKey must be less than 256 characters: " + this);
        }
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey(MINECRAFT, key);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NamespacedKey)) {
            return false;
        }
        NamespacedKey other = (NamespacedKey) obj;
        return namespace.equals(other.namespace) && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return 47 * (47 * 5 + namespace.hashCode()) + key.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
