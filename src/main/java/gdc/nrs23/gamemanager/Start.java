/*
 * Announces the start of the games to every online player and empties the lobby list shared
 * through the plugin, replacing it with a fresh list.
 */
package gdc.nrs23.gamemanager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Start implements Listener {
	
	Main main;
	
	public Start(Main instance) {
		main = instance;
	}
	
	public void start(){
		Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Let the games begin!");
		Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "Listen out for the cannon, it signifies a tribute death");
		main.lobby.clear();
		main.lobby = new ArrayList<Player>();
	}

}
