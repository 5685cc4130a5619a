// Stand-in for Bukkit's PlayerLeashEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLeashEntityEvent extends Event {
	/**
	 * Bukkit's constructor also takes the leashed entity and holder.
	 */
	public PlayerLeashEntityEvent(Player player) { super(player); }
}
