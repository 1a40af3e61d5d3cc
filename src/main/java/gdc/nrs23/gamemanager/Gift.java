/*
 * Lets an op fill a nine-slot inventory as a gift for a named online player. Closing that
 * inventory stores the items until the recipient runs the gift command, which opens them once and
 * discards the stored copy. The two maps link the steps: sendto marks an open gift screen, and
 * gifts holds delivered contents.
 */
package gdc.nrs23.gamemanager;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Gift implements Listener {

	Main plugin;
	/**
	 * Keyed by recipient name, so a second gift to the same player replaces the first before it is
	 * opened.
	 */
	HashMap<String, ItemStack[]> gifts = new HashMap<String, ItemStack[]>();
	HashMap<String, String> sendto = new HashMap<String, String>();//key = sender payload = player to send to

	public Gift(Main instance) {
		plugin = instance;
	}

	public void gift(CommandSender sender){
		if (sender instanceof Player) {
			if (gifts.containsKey(sender.getName())) {
				Inventory gift = plugin.getServer().createInventory((Player) sender, 9, "Gift");
				gift.setContents(gifts.get(sender.getName()));
				((Player) sender).openInventory(gift);
				// Removed on opening, so each gift can be opened only once.
				gifts.remove(sender.getName());
			} else {
				sender.sendMessage(ChatColor.RED + "You have not recieved a gift.");
			}
		}	
	}

	public void giftto(CommandSender sender, String[] args){
		if (sender instanceof Player) {
			if (sender.isOp()) {
				// Non-ops get no reply at all, while a missing or offline name gets the not-found
				// message.
				if (args.length == 0 || plugin.getServer().getPlayer(args[0]) == null) {
					sender.sendMessage(ChatColor.RED + "Player not found."); 
				} else { 
					sendto.put(sender.getName(), plugin.getServer().getPlayer(args[0]).getName());
					Inventory sendgift = plugin.getServer().createInventory((Player) sender, 9, "Gift for " + plugin.getServer().getPlayer(args[0]).getName() );					
					((Player) sender).openInventory(sendgift);									
				}
			}
		} 
	}

	public boolean isEmpty(Inventory inv) { 
		for (ItemStack item : inv.getContents()) {
			try {
				// A null slot throws here and the catch skips it; only a non-air item makes the
				// inventory non-empty.
				if (item.getType()!=Material.AIR) {
					return false;
				}
			} catch (Exception e) {
				// empty slots are null and are skipped
			}
		}
		return true;
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (sendto.containsKey(event.getPlayer().getName())) {
			if (!isEmpty(event.getInventory())) {
				gifts.put(sendto.get(event.getPlayer().getName()), event.getInventory().getContents());
				Player to = plugin.getServer().getPlayer(sendto.get(event.getPlayer().getName()));
				if (to != null) to.sendMessage(ChatColor.GREEN + "You have recieved a gift. Type '/gift' to view it!");
			} else {
				event.getPlayer().sendMessage(ChatColor.RED + "Gift cancelled.");
			}
			sendto.remove(event.getPlayer().getName());
		}		
	}
}
