/*
 * Plugin entry point: on enable it builds the gift, deploy and start helpers around itself,
 * registers them and a separate listener, and creates the spectator and lobby lists they read.
 * Commands are dispatched by name. Start, tube, deploy, gift and giftto go to the helpers, while
 * fly, clearspectators and execute are handled here for player senders only.
 */
package gdc.nrs23.gamemanager;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {

	public static final Logger logger = Logger.getLogger("Minecraft");
	public static org.bukkit.craftbukkit.Main plugin;
	/**
	 * Shared with the helpers; Deploy skips anyone in spectators.
	 */
	public ArrayList<Player> spectators;
	public ArrayList<Player> lobby;
	Logger log;
	Deploy deploy;
	Start start;
	Gift gift;

	@Override
	public void onEnable(){  
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.log(Level.INFO, "{0} Version {1} Has Been Enabled!", new Object[]{pdfFile.getName(), pdfFile.getVersion()});
		gift = new Gift(this);
		Bukkit.getServer().getPluginManager().registerEvents(gift, this);
		deploy = new Deploy(this);
		Bukkit.getServer().getPluginManager().registerEvents(deploy, this);
		start = new Start(this);
		Bukkit.getServer().getPluginManager().registerEvents(start, this);
		// Creates spectators and lobby, which must exist before any command reaches Deploy or
		// Start.
		startup();
	}  

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();		
		logger.log(Level.INFO, "{0} Version {1} Has Been Disabled!", new Object[]{pdfFile.getName(), pdfFile.getVersion()});
	}

	public void startup(){

		spectators = new ArrayList<Player>();
		lobby = new ArrayList<Player>();
		this.getServer().getPluginManager().registerEvents(new EventListener(this),this);		
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("START")) {
			start.start();
		} 
		else if (cmd.getName().equalsIgnoreCase("TUBE") && checkIfCommandSenderIsPlayer(sender)){
			deploy.createTube((Player) sender);	
		} 
		else if (cmd.getName().equalsIgnoreCase("DEPLOY")){
			deploy.deploy(sender);		
		} 		
		else if (cmd.getName().equalsIgnoreCase("GIFT")){
			gift.gift(sender);	
		} 
		else if (cmd.getName().equalsIgnoreCase("GIFTTO")){
			gift.giftto(sender, args);							
		}		

		// the commands below are only for players
		if (!checkIfCommandSenderIsPlayer(sender)) {
			return true;
		}
		Player player = (Player) sender;
		if(checkIfCommandSenderIsPlayer(sender)){
			// Needs op and either gm.fly or gm.admin; each use flips the current allow-flight
			// state and sets flying to match.
			if(cmd.getName().equalsIgnoreCase("fly") && player.isOp() && (player.hasPermission("gm.fly") || player.hasPermission("gm.admin"))){
				if(player.getAllowFlight()){
					player.setAllowFlight(false);
					player.setFlying(false);
					player.sendMessage(ChatColor.GREEN + "Flying has been Disabled");
				}
				else{
					player.setAllowFlight(true);
					player.setFlying(true);
					player.sendMessage(ChatColor.GREEN + "Flying has been Enabled");
				}
			}
		}
		// Java groups && before ||, so this reads (op and gm.specwipe) or gm.admin: a non-op
		// holding gm.admin passes.
		if(cmd.getName().equalsIgnoreCase("clearspectators") && (player.isOp() && player.hasPermission("gm.specwipe") || player.hasPermission("gm.admin"))){
			spectators.clear();
			spectators = new ArrayList<Player>();
			player.sendMessage(ChatColor.GREEN + "Cleared Spectators");				
		}
		if(cmd.getName().equalsIgnoreCase("execute")){
			// Same grouping as clearspectators: op with gm.kill_tribute, or gm.admin alone.
			if(!(player.isOp() && player.hasPermission("gm.kill_tribute") || player.hasPermission("gm.admin"))){
				sender.sendMessage(ChatColor.RED + "You don't have permission!");
				return true;
			}

			if (args.length==0) 
			{
				sender.sendMessage(ChatColor.RED + "You need to specify a player");
				return true;
			}            

			Player target = Bukkit.getServer().getPlayer(args[0]);

			if (target==null)
			{
				sender.sendMessage(ChatColor.RED + "Couldn't find player");
				return true;
			}

			// Health zero kills the target; each effect lasts 1200 ticks, a minute at twenty ticks
			// per second, at amplifier 0, the lowest level.
			target.setHealth(0); 
			target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1200, 0)); 
			target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1200, 0)); 
			target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1200, 0)); 
			logger.info(sender.getName() + "Executed" + args[0] + ".");
			target.sendMessage(ChatColor.RED + sender.getName() + ChatColor.RED + "Had you executed, probably for cheating.");
			getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + "Had" + ChatColor.YELLOW + target.getName() + "Executed, Probally for cheating");

			return true;
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}
	private boolean checkIfCommandSenderIsPlayer (CommandSender sender) {
		return sender instanceof Player;
	}
}
