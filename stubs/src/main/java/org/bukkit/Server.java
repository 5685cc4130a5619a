// Stand-in for a Bukkit server: loads a plugin jar and plays console lines at it.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this class loads the plugin.yml main class from the given
 * folder or jar, puts its data folder beside it, and enables it.
 */
public class Server {
	public final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(jar.getAbsoluteFile().getParentFile(), (String) yml.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Plays "name[:perm,...] action" as one event; the command executor runs only if no listener
	 * cancelled it.
	 */
	public List<String> play(String line) throws Exception {
		String[] words = line.split(" ", 2);
		String[] name = words[0].split(":", 2);
		Player player = new Player(name.length > 1 ? List.of(name[1].split(",")) : List.of());
		String action = words[1];
		Event event = switch (action.startsWith("/") ? "/" : action.split(" ")[0]) {
			case "/" -> new PlayerCommandPreprocessEvent(player, action);
			case "break" -> new BlockBreakEvent(player);
			case "place" -> new BlockPlaceEvent(player);
			case "chat" -> new PlayerChatEvent(player);
			case "drop" -> new PlayerDropItemEvent(player);
			case "attack" -> new EntityDamageByEntityEvent(player);
			case "leash" -> new PlayerLeashEntityEvent(player);
			case "enchant" -> new EnchantItemEvent(player);
			default -> throw new IllegalArgumentException("unknown action: " + action);
		};
		pluginManager.callEvent(event);
		String[] args = action.substring(1).split("\\s+");
		if (!event.isCancelled() && action.startsWith("/") && commands.containsKey(args[0]))
			commands.get(args[0]).execute(player, args[0], Arrays.copyOfRange(args, 1, args.length));
		player.received.add(event.isCancelled() ? "cancelled" : "allowed");
		return player.received;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.play(in.nextLine()).forEach(System.out::println);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
