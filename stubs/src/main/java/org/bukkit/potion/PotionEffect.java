// Stand-in of the Bukkit API: an effect with its duration in ticks and its amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.text = type + " " + duration + " " + amplifier;
	}

	@Override
	public String toString() {
		return text;
	}
}
