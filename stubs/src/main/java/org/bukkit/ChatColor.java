// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	RED, GREEN, GOLD, YELLOW;

	public String toString() {
		return "\u00a7" + "ca6e".charAt(ordinal());
	}
}
