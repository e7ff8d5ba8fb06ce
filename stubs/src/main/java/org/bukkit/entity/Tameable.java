// Stand-in for the Bukkit API's Tameable: an animal that can be tamed and owned.
package org.bukkit.entity;

public interface Tameable extends Animals {
    boolean isTamed();

    void setTamed(boolean tame);

    AnimalTamer getOwner();

    /** Sets the owner; a non-null owner also tames the animal. */
    void setOwner(AnimalTamer tamer);
}
