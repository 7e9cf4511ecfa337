/*
 * Stops players who lack the matching permission from placing certain materials and from opening
 * ender chest inventories. Blockz builds one instance, passes itself in, and registers it in
 * onEnable, after which Bukkit calls each handler for every matching event.
 */
package me.cesar787.blockz;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class BlockListener implements Listener {

	public Blockz plugin;

	public BlockListener(Blockz instance) {
		this.plugin = instance;
	}

	/**
	 * Materials the place handler refuses; adding an entry here is enough to block it, since the
	 * handler compares against each element in turn.
	 */
	public static Material[] blacklist = { Material.TNT, Material.BEDROCK, Material.ENDER_CHEST, Material.MONSTER_EGG,
			Material.LAVA, Material.LAVA_BUCKET, Material.STATIONARY_LAVA };

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {

		Player player = event.getPlayer();
		Material block = event.getBlock().getType();

		// The block's type is checked against every entry, and the permission block.place lets a
		// player place any of them.
		for (Material material : blacklist) {
			if (material == block) {
				if (!player.hasPermission("block.place")) {
					// The placed block is set back to air before the event is cancelled, so the
					// world keeps no block of that type.
					event.getBlock().setType(Material.AIR);
					event.setCancelled(true);
					// This goes out through player.chat, so it appears as a chat line sent by the
					// player, naming the material.
					player.chat(ChatColor.RED + "I just tried to place " + ChatColor.DARK_RED + material);
					player.sendMessage("");
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryOpenEvent(InventoryOpenEvent Event) {
		// The opener is a HumanEntity, so anything that is not a Player is ignored before the cast
		// below.
		if (!(Event.getPlayer() instanceof Player)) {
			return;
		}
		Player p = (Player) Event.getPlayer();
		if ((Event.getInventory().getType().equals(InventoryType.ENDER_CHEST))
				&& (!p.hasPermission("blockz.open.enderchest"))) {
			p.sendMessage(ChatColor.RED + "You can't open a" + ChatColor.DARK_RED + " Enderchest!");
			Event.setCancelled(true);
		}
	}
}
