// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * Bukkit's Inventory is an interface, not a class.
 */
public class Inventory {
	private final InventoryType type;

	public Inventory(InventoryType type) {
		this.type = type;
	}

	public InventoryType getType() {
		return type;
	}
}
