/*
 * Immutable pair of a Bukkit location and a long timestamp, both set once in the constructor and
 * returned as stored.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;

/**
 * Helper class for storing a location and timestamp
 */
public class LocationTimestamp {
    private final Location location;
    private final long timestamp;

    public LocationTimestamp(Location location, long timestamp) {
        this.location = location;
        this.timestamp = timestamp;
    }

    public Location getLocation() {
        return location;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
