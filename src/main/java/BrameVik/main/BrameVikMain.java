/*
 * Copies the default config if absent, keeps its prefix with & made §, and wires up the listener
 * and the bramevik command executor.
 */
package BrameVik.main;

import org.bukkit.plugin.java.JavaPlugin;

public class BrameVikMain extends JavaPlugin {
	public String prefixPlugin;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		prefixPlugin = getConfig().getString("prefix").replace("&", "§");
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getCommand("bramevik").setExecutor(new MainCmd(this));
	}
}
