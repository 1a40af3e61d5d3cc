// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {

	Location location = new Location(0, 64, 0);
	final Inventory inventory = new Inventory(36, getName() + "'s inventory");
	Inventory window;
	boolean allowFlight;

	public Player(String name) {
		super(name);
	}

	void show(String what) {
		System.out.println(getName() + " " + what);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		show("is at " + location);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		window = inventory;
		show("opens " + inventory);
	}

	public Inventory getOpenInventory() {
		return window != null ? window : inventory;
	}

	public void closeInventory() {
		if (window != null) {
			Inventory closed = window;
			window = null;
			Bukkit.getServer().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	/**
	 * Only prints here, while Bukkit throws when flying is turned on without allowFlight.
	 */
	public void setFlying(boolean flying) {
		show("flying: " + flying);
	}

	/**
	 * Only zero or less has an effect here, firing the death event at once, while Bukkit stores
	 * the health and rejects negatives.
	 */
	public void setHealth(double health) {
		if (health <= 0) {
			show("dies");
			Bukkit.getServer().callEvent(new PlayerDeathEvent(this));
		}
	}

	public void addPotionEffect(PotionEffect effect) {
		show("gets " + effect);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("hears " + sound + " at " + location);
	}
}
