/*
 * Records tube locations where players stand and later teleports online players onto them, one per
 * tube, clearing each moved player's inventory.
 */
package gdc.nrs23.gamemanager;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Deploy implements Listener {

	Main plugin;
	/**
	 * Kept in creation order, duplicates included.
	 */
	ArrayList<Location> tubes = new ArrayList<Location>();

	public Deploy(Main instance) {
		plugin = instance;
	}
	
	public void createTube(Player player){
		if (!player.isOp() && !(player.hasPermission("gm.tubecreate"))) { 
			player.sendMessage(ChatColor.RED + "You don't have permission!");
		} else {
			tubes.add(player.getLocation());
			player.sendMessage(ChatColor.GREEN + "Tube Created!");
		}
	}

	public void deploy(CommandSender sender){
		if (sender.isOp() || sender.hasPermission("gm.ready")) { 
			Player[] players = plugin.getServer().getOnlinePlayers();
			// i pairs each tube with the player at the same index: tube 0 gets players[0], tube 1
			// gets players[1]. A skipped spectator or op leaves that tube unused rather than
			// passing it to the next player.
			int i = 0;
			for (Location l : tubes) {
				if (i < players.length) {
					if (!plugin.spectators.contains(players[i]) && !players[i].isOp()) {
						players[i].teleport(l);
						players[i].getInventory().clear();
					}
				}
				i++;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You don't have permission!");
		}	 
	}

}
