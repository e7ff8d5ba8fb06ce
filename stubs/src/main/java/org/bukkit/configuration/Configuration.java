// Stand-in for the Bukkit API's Configuration: the root section of a configuration, kept in memory.
package org.bukkit.configuration;

/**
 * The root section of a configuration, with its options and an optional configuration of defaults.
 */
public interface Configuration extends ConfigurationSection {

    /** Sets the configuration that supplies default values; null for none. */
    void setDefaults(Configuration defaults);

    /** The configuration that supplies default values, or null when none is set. */
    Configuration getDefaults();

    ConfigurationOptions options();
}
