/*
 * Plugin entry class that seeds config.yml with website and vote defaults on enable and registers
 * the player and block listeners. Its onCommand serves the hide, sprint, site, vote, blockzreload,
 * freeze and h commands, matching on the label the sender typed. The frozen map holds the players
 * the freeze command has toggled on, and it is public so code holding this plugin instance can
 * read it.
 */
package me.cesar787.blockz;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class Blockz extends JavaPlugin {

	/**
	 * Both listeners are built when the plugin object is constructed and receive this instance,
	 * but they only get events once onEnable registers them.
	 */
	public final PlayerListener pl = new PlayerListener(this);
	public final BlockListener bl = new BlockListener(this);
	/**
	 * Keyed by Player; the freeze command only ever stores null values, so containsKey is what
	 * marks a player as frozen.
	 */
	public final HashMap<Player, ArrayList<Block>> frozen = new HashMap<>();

	@Override
	public void onEnable() {

		new File(this.getDataFolder() + File.separator + "config.yml");

		getLogger().info("Generating config.yml...");

		// addDefault with copyDefaults(true) makes saveConfig write the key into config.yml only
		// when the file lacks it, so edited values survive restarts.
		this.getConfig().addDefault("website", "domainname.com");
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getConfig().addDefault("vote", "votelinkhere");
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();

		this.saveConfig();

		getServer().getPluginManager().registerEvents(this.pl, this);
		getServer().getPluginManager().registerEvents(this.bl, this);
	}

	public void onDisable() {}

	/**
	 * Each command label is tested in its own if block and the method always returns true, so
	 * Bukkit never prints a usage message from plugin.yml for these commands.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		if (CommandLabel.equalsIgnoreCase("hide")) {
			if (sender instanceof Player && sender.hasPermission("blockz.hide")) {
				Player player = (Player) sender;

				// 500 ticks at 20 ticks per second is the 25 seconds promised in the message;
				// amplifier 1 gives level II of the effect.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 500, 1));
				player.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.DARK_GREEN + " You are now invisible!" + ChatColor.RED
						+ " NOTE: This will only last for 25 seconds!");
			} else {
				// This branch also runs when the sender is the console, because a non-Player
				// sender fails the first test.
				sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.RED + "You do not have permission for this command!");
			}
		}
		if (CommandLabel.equalsIgnoreCase("sprint")) {
			if (sender instanceof Player && sender.hasPermission("blockz.sprint")) {
				Player player = (Player) sender;

				player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 500, 1));
				player.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.DARK_GREEN + "Sprint activated!" + ChatColor.RED
						+ " NOTE: This will only last for 25 seconds!");
			} else {
				sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.RED + "You do not have permission for this command!");
			}
		}
		if (CommandLabel.equalsIgnoreCase("site")) {
			// The value comes from the loaded config, so edits to config.yml show here after
			// /blockzreload.
			sender.sendMessage(getConfig().getString("website"));
		}
		if (CommandLabel.equalsIgnoreCase("vote")) {
			sender.sendMessage(getConfig().getString("vote"));
		}
		if (CommandLabel.equalsIgnoreCase("blockzreload")) {
			if (sender.hasPermission("blockz.reload")) {

				// Re-reads config.yml from disk, replacing the values held in memory.
				this.reloadConfig();
				sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.DARK_GREEN + "Configuration file reloaded!");
			} else {
				sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
						+ ChatColor.RED + "You do not have permission for this command!");
			}
		}
		if (CommandLabel.equalsIgnoreCase("freeze")) {
			// With no argument the sender toggles their own entry, which requires being a Player;
			// one argument toggles a named online player; any other count prints the usage line.
			if (args.length == 0) {
				if (sender instanceof Player && sender.hasPermission("blockz.freeze")) {
					// A present key means the sender is frozen, so a second /freeze removes the
					// entry and unfreezes them.
					if (frozen.containsKey(sender)) {
						frozen.remove(sender);
						sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
								+ ChatColor.DARK_GREEN + "You unfroze" + ChatColor.DARK_AQUA + " yourself!");
					} else {
						frozen.put((Player) sender, null);
						sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
								+ ChatColor.DARK_GREEN + "You just froze" + ChatColor.DARK_AQUA + " yourself");
					}
				} else {
					sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
							+ ChatColor.RED + "You don't have permission to freeze yourself!");
				}
			} else if (args.length == 1) {
				if (sender.hasPermission("blockz.freeze.others")) {
					// getPlayer returns null when no online player matches, which leads to the
					// not-online reply.
					if (sender.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = sender.getServer().getPlayer(args[0]);
						// The same command freezes or unfreezes depending on whether the target
						// already has an entry, and both players are told which happened.
						if (!frozen.containsKey(targetPlayer)) {
							sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA
									+ "]" + ChatColor.DARK_GREEN + "You froze " + ChatColor.DARK_AQUA
									+ targetPlayer.getName() + "!");
							frozen.put(targetPlayer, null);
							targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz"
									+ ChatColor.AQUA + "]" + ChatColor.DARK_GREEN + "You were frozen by "
									+ ChatColor.DARK_AQUA + sender.getName() + "!");
						} else {
							sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA
									+ "]" + ChatColor.DARK_GREEN + "You unfroze " + ChatColor.DARK_AQUA
									+ targetPlayer.getName() + "!");
							frozen.remove(targetPlayer);
							targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz"
									+ ChatColor.AQUA + "]" + ChatColor.DARK_GREEN + "You were unfrozen by "
									+ ChatColor.DARK_AQUA + sender.getName() + "!");
						}
					} else {
						sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
								+ ChatColor.DARK_GREEN + "That player isn't online, " + ChatColor.DARK_AQUA
								+ sender.getName() + "!");
					}
				} else {
					sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
							+ ChatColor.RED + "You don't have permission to freeze other people!");
				}
			} else {
				sender.sendMessage(ChatColor.DARK_GREEN + "The correct usage is /freeze [player]!");
			}
		}
		if (CommandLabel.equalsIgnoreCase("h")) {
			// With no argument the sender heals themselves; one argument heals a named online
			// player; two or more arguments get no reply at all.
			if (args.length == 0) {
				if (sender instanceof Player && sender.hasPermission("blockz.h")) {
					Player player = (Player) sender;
					// Sets health and food to 20, the full values, and sets fire ticks to 0 so the
					// player stops burning.
					player.setHealth(20);
					player.setFoodLevel(20);
					player.setFireTicks(0);
					player.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
							+ ChatColor.DARK_GREEN + "You have been healed!");
				} else {
					sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
							+ ChatColor.RED + "You don't have permission to heal yourself!");
				}
			} else if (args.length == 1) {
				if (sender.hasPermission("blockz.h.others")) {
					if (sender.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = sender.getServer().getPlayer(args[0]);
						targetPlayer.setHealth(20);
						targetPlayer.setFireTicks(0);
						targetPlayer.setFoodLevel(20);
						targetPlayer.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA
								+ "]" + ChatColor.DARK_GREEN + "You have been healed by " + ChatColor.DARK_AQUA
								+ sender.getName());
						sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
								+ ChatColor.DARK_GREEN + "You healed " + ChatColor.DARK_AQUA + targetPlayer.getName());
					} else {
						sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
								+ ChatColor.RED + "That player isn't online!");
					}
				} else {
					sender.sendMessage(ChatColor.AQUA + "[" + ChatColor.DARK_AQUA + "Blockz" + ChatColor.AQUA + "]"
							+ ChatColor.RED + "You don't have permission to heal others!");
				}
			}
		}
		// Returning true even for labels this method does not match stops Bukkit from treating the
		// command as failed.
		return true;
	}
}
