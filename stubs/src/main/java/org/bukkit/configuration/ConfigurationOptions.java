// Stand-in for the Bukkit API's ConfigurationOptions: the options of a configuration, kept in memory.
package org.bukkit.configuration;

/**
 * Options of a {@link Configuration}. Paths are separated by '.'.
 */
public class ConfigurationOptions {
    private final Configuration configuration;
    private final char pathSeparator = '.';

    protected ConfigurationOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration configuration() {
        return configuration;
    }

    /** The character that separates the parts of a path. */
    public char pathSeparator() {
        return pathSeparator;
    }
}
