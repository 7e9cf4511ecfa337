// Stand-in of the Bukkit API: an online player; the server prints what is done to them.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender, HumanEntity {
	private final Server server;
	private final String name;
	private final Collection<String> permissions;

	public Player(Server server, String name, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void chat(String message) {
		server.print("<" + name + "> " + message);
	}

	/**
	 * Only permissions listed at join count, unlike Bukkit, where operator status and permission
	 * defaults can also grant them.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public void setHealth(double health) {
		server.print(name + ": health " + health);
	}

	public void setFoodLevel(int food) {
		server.print(name + ": food " + food);
	}

	public void setFireTicks(int ticks) {
		server.print(name + ": fire ticks " + ticks);
	}

	public void addPotionEffect(PotionEffect effect) {
		server.print(name + ": effect " + effect);
	}
}
