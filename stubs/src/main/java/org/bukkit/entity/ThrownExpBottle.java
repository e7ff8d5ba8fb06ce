// Stand-in for the Bukkit API's ThrownExpBottle: a thrown bottle o' enchanting.
package org.bukkit.entity;

public interface ThrownExpBottle extends Projectile {
}
