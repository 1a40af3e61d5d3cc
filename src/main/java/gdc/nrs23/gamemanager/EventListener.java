/*
 * Turns each player death into two effects: the dead player joins the plugin's spectators list,
 * and every online player hears an explosion at their own location.
 */
package gdc.nrs23.gamemanager;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EventListener implements Listener {

	Main plugin;

	public EventListener(Main instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		// A dead tribute becomes a spectator, and everyone hears the cannon.
		plugin.spectators.add(event.getEntity());
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			player.playSound(player.getLocation(), Sound.EXPLODE, 1, 1);
		}
	}
}
