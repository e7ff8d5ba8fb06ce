/*
 * Builds an inventory menu on a hopper inventory laid out as one row of five; createSettings
 * returns a new IntRangeProvider each call.
 */
package org.talvatec.superluckyblock;

import org.bukkit.event.inventory.InventoryType;

public class HopperContainer extends InventoryMenu {
	@Override
	public GridSize getLayout() {
		return new GridSize(1, 5);
	}

	public static IntRangeProvider createSettings() {
		return new IntRangeProvider();
	}

	public HopperContainer(String id, PlayerSession session, boolean menu) {
		super(id, InventoryType.HOPPER, session, menu);
	}
}
