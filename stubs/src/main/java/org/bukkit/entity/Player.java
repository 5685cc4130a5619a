// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	public final List<String> received = new ArrayList<>();
	private final List<String> permissions;

	public Player(List<String> permissions) { this.permissions = permissions; }

	public boolean hasPermission(String name) { return permissions.contains(name); }

	public void sendMessage(String message) { received.add(message); }

	public Location getLocation() { return new Location(); }

	/**
	 * Adds the sound to received as a line instead of playing it.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { received.add("sound " + sound); }
}
