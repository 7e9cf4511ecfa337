package me.cesar787.blockz;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Keeps players frozen by /freeze in place: a player whose key is in the plugin's frozen map can't move.
 */
public class PlayerListener implements Listener {

	public Blockz plugin;

	public PlayerListener(Blockz instance) {
		this.plugin = instance;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		if (plugin.frozen.containsKey(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
}
