/*
 * Handles the /bramevik command: a permission gate, then help text, a config reload, or edits to
 * the BlockedCmds list that the event listener enforces. Edits are written into the in-memory
 * config and then saved to config.yml in the plugin data folder, so they persist and apply at
 * once. Subcommand names are matched case-sensitively. Every path returns true, so Bukkit never
 * prints the plugin.yml usage text.
 */
package BrameVik.main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCmd implements CommandExecutor {
	  private BrameVikMain plugin;
	  public MainCmd(BrameVikMain plugin) {
		    this.plugin = plugin;
		  }
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		  String pref = plugin.prefixPlugin;
		  // Without the node no subcommand runs, not even help.
		  if (!sender.hasPermission("BrameVik.cmds.bramevik"))
		    {
		    	String error = plugin.getConfig().getString("messages.error.cmd");
		    	error = error.replace("&", "§");
		    	// Here the prefix is prepended to the message instead of being substituted for a
		    	// placeholder.
		    	sender.sendMessage(pref + error);
		    	return true;
		    }
		    // Without arguments the command prints a short credit line and a pointer to help.
		    if (args.length == 0)
		    {
		        sender.sendMessage(ChatColor.RED + "BrameVik" + ChatColor.AQUA + " by SampleDev");
		        sender.sendMessage(ChatColor.GOLD + "Use" + " /bramevik help");
		        return true;
		    }

		    String subCmd = args[0];
		    if (subCmd.equals("help"))
		    {
		    	sender.sendMessage(ChatColor.GOLD + "/bramevik reload" + ChatColor.AQUA + " - reload config file");
		    	sender.sendMessage(ChatColor.GOLD + "/bramevik addblockedcmd" + ChatColor.GREEN+ " <Command>" +ChatColor.AQUA + " - Block a command");
		    	sender.sendMessage(ChatColor.GOLD + "/bramevik removeblockedcmd" + ChatColor.GREEN+ " <Command>" +ChatColor.AQUA + " - Unlock a command");
		    	return true;
		    }	
		    if (subCmd.equals("reload"))
		    {
		    	// Rereads config.yml from disk, discarding unsaved in-memory changes.
		    	plugin.reloadConfig();
		    	sender.sendMessage(pref + ChatColor.GREEN + "Config reloaded!");
		    	return true;
		    }
		    if (subCmd.equals("addblockedcmd"))
		    {
		    	if (args.length == 1)
		    	{
		    		sender.sendMessage(pref + ChatColor.RED+"Usage: " +ChatColor.GOLD+"/bramevik addblockedcmd" + ChatColor.GREEN+ " <Command>");
		    		return true;
		    		}
		    	String cmdName = args[1];
				List<String> list = plugin.getConfig().getStringList("BlockedCmds");		    	
				// Names are stored lowercased, so "TP" and "tp" land as the same entry.
				cmdName = cmdName.toLowerCase();
		    	// This duplicate check is an exact string comparison against the lowercased name.
		    	if (list.contains(cmdName)) {
		    		sender.sendMessage(pref + ChatColor.GREEN + "A command " +ChatColor.AQUA +cmdName+ ChatColor.GREEN +" already blocked!");
		            return true;
		    	}
		    	list.add(cmdName);
		    	// The list is written back before saving so the save includes the new entry.
		    	plugin.getConfig().set("BlockedCmds", list);
		    	try {
					// An IOException is only printed; the in-memory config still holds the change
					// until a reload.
					plugin.getConfig().save(plugin.getDataFolder() +File.separator+ "config.yml");
				} catch (IOException e) {
					e.printStackTrace();
				}
		    	sender.sendMessage(pref + ChatColor.GREEN + "A command " +ChatColor.AQUA +cmdName+ ChatColor.GREEN +" has been blocked.");
		    	return true;
		    }
		    if (subCmd.equals("removeblockedcmd"))
		    {
		    	if (args.length == 1)
		    	{
		    		sender.sendMessage(pref + ChatColor.RED+"Usage: " +ChatColor.GOLD+"/bramevik removeblockedcmd" + ChatColor.GREEN+ " <Command>");
		    		return true;
		    		}
		    	boolean find=false;
		    	String cmdName = args[1];
				List<String> list = plugin.getConfig().getStringList("BlockedCmds");		    	
				cmdName = cmdName.toLowerCase();
				// The search ignores case, so an entry written as "TP" in the file is still found
				// for "tp".
				for (String s1 : list) {
					  if(s1.equalsIgnoreCase(cmdName)) find=true;
		}
		    		if (!find)
		    		{
		    		sender.sendMessage(pref + ChatColor.GREEN + "A command " +ChatColor.AQUA +cmdName+ ChatColor.GREEN +" hasn't blocked!");
		    		return true;
		    		}
		    		// removeIf deletes every case variant of the name, not just the first.
		    		list.removeIf(cmdName::equalsIgnoreCase);
		    		plugin.getConfig().set("BlockedCmds", list);
		    		try {
						plugin.getConfig().save(plugin.getDataFolder() +File.separator+ "config.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
		    		sender.sendMessage(pref + ChatColor.GREEN + "A command " +ChatColor.AQUA +cmdName+ ChatColor.GREEN +" has been unlocked.");
		    		return true;
		    }
		  // Unknown subcommands fall through silently, with no message to the sender.
		  return true;
	  }
}
