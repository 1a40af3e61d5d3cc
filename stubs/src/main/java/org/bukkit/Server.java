// Stand-in for a Bukkit server: loads the plug-in through its plugin.yml and plays console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final JavaPlugin plugin;
	final Set<String> commands;
	final CommandSender console = new CommandSender("CONSOLE");
	final List<Player> players = new ArrayList<Player>();
	final List<Listener> listeners = new ArrayList<Listener>();

	public Server() throws Exception {
		Bukkit.server = this;
		console.setOp(true);
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = ((Map<String, Object>) yml.get("commands")).keySet();
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	/**
	 * Only a whole name matches here, ignoring case; Bukkit's getPlayer also matches a name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * The owner is ignored in this stub, unlike Bukkit, which keeps it as the inventory's holder.
	 */
	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	/**
	 * Returns the server itself here, whereas Bukkit returns a separate plugin manager, which
	 * holds registerEvents and callEvent.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						System.out.println("Error in " + method.getName() + ": " + e.getCause());
					}
				}
			}
		}
	}

	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		int at = words[0].startsWith("/") ? 0 : 1;
		try {
			if (words.length > at && words[at].startsWith("/")) {
				CommandSender sender = at == 0 ? console : getPlayer(words[0]);
				String label = words[at].substring(1).toLowerCase();
				if (commands.contains(label)) {
					plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
				} else {
					sender.sendMessage("Unknown command");
				}
			} else if (words[0].equals("join")) {
				players.add(new Player(words[1]));
			} else if (words[0].equals("op")) {
				getPlayer(words[1]).setOp(true);
			} else if (words[0].equals("perm")) {
				getPlayer(words[1]).addPermission(words[2]);
			} else if (words[0].equals("move")) {
				getPlayer(words[1]).teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words[0].equals("put")) {
				getPlayer(words[1]).getOpenInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
			} else if (words[0].equals("close")) {
				getPlayer(words[1]).closeInventory();
			} else if (words[0].equals("die")) {
				getPlayer(words[1]).setHealth(0);
			} else {
				System.out.println("Unknown action: " + line);
			}
		} catch (Exception e) {
			System.out.println("Error in '" + line + "': " + e);
		}
	}
}
