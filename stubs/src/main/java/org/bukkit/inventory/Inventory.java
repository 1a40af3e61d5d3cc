// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	final String title;
	ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		contents = new ItemStack[size];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, contents.length);
	}

	/**
	 * Takes the first empty slot and merges nothing, while Bukkit merges stacks and returns
	 * leftovers.
	 */
	public void addItem(ItemStack item) {
		contents[Arrays.asList(contents).indexOf(null)] = item;
	}

	public void clear() {
		contents = new ItemStack[contents.length];
		System.out.println(title + " emptied");
	}

	public String toString() {
		String text = title + ":";
		for (ItemStack item : contents) {
			if (item != null) {
				text += " " + item;
			}
		}
		return text;
	}
}
