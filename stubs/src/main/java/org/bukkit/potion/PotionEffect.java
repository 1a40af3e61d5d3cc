// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {

	final PotionEffectType type;
	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/**
	 * Prints the type, duration and amplifier separated by spaces, so the tests can match text
	 * such as WITHER; Bukkit's text has another layout.
	 */
	public String toString() {
		return type + " " + duration + " " + amplifier;
	}
}
