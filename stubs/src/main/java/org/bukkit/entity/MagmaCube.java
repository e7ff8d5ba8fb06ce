// Stand-in for the Bukkit API's MagmaCube: a magma cube.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
