// Stand-in of the Bukkit API: the server, which loads the plug-in and plays console lines, and is the console too.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> commands = new HashSet<>();
	private final JavaPlugin plugin;

	public Server(PrintStream out, File pluginsFolder) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		((Map<String, Object>) description.get("commands")).keySet().forEach(label -> commands.add(label.toLowerCase()));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.line(line);
		}
	}

	/** Plays a line: join NAME [PERMISSION ...], or NAME (or CONSOLE) and /LABEL [ARG ...], place MATERIAL, open TYPE or move. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join")) {
				players.put(words[1], new Player(this, words[1], Arrays.asList(words).subList(2, words.length)));
				print(words[1] + " joined");
				return;
			}
			Player player = getPlayer(words[0]);
			CommandSender sender = words[0].equals(getName()) ? this : player;
			if (sender == null) {
				print(words[0] + " is not online");
			} else if (words[1].startsWith("/") && commands.contains(words[1].substring(1).toLowerCase())) {
				// The return value is dropped, unlike Bukkit, which sends the command's usage text
				// when onCommand returns false.
				plugin.onCommand(sender, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (words[1].equals("place")) {
				Block block = new Block(Material.valueOf(words[2]));
				// Cancellation is not checked here, whereas Bukkit undoes a cancelled placement;
				// only a listener's setType changes the printed type.
				call(new BlockPlaceEvent(block, player));
				print(player.getName() + " placed " + words[2] + ", block is now " + block.getType());
			} else if (words[1].equals("open")) {
				print(player.getName() + (call(new InventoryOpenEvent(player, new Inventory(InventoryType.valueOf(words[2]))))
						? " opened " : " could not open ") + words[2]);
			} else if (words[1].equals("move")) {
				print(player.getName() + (call(new PlayerMoveEvent(player)) ? " moved" : " could not move"));
			} else {
				print("Unknown command");
			}
		} catch (Exception e) {
			print("Error: " + e);
		}
	}

	/** Tells whether the event went through uncancelled. */
	private boolean call(Event event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}

	public void print(String line) {
		out.println(line);
	}

	public void sendMessage(String message) {
		print(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public Server getServer() {
		return this;
	}

	public String getName() {
		return "CONSOLE";
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
