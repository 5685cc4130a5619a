// Stand-in for Bukkit's EnchantItemEvent.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {
	public EnchantItemEvent(Player enchanter) { super(enchanter); }

	/**
	 * Bukkit's event has no getPlayer; here both return the enchanter.
	 */
	public Player getEnchanter() { return getPlayer(); }
}
