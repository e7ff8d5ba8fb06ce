// Stand-in for the Bukkit API's Spider: a spider.
package org.bukkit.entity;

public interface Spider extends Monster {
}
