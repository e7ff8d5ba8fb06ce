// Stand-in for the Bukkit API's CaveSpider: a cave spider.
package org.bukkit.entity;

public interface CaveSpider extends Spider {
}
