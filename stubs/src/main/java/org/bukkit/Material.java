// Stand-in of the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, TNT, BEDROCK, ENDER_CHEST, MONSTER_EGG, LAVA, LAVA_BUCKET, STATIONARY_LAVA
}
