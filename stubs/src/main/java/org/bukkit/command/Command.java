// Stand-in of the Bukkit API.
package org.bukkit.command;

public class Command {
}
