// Stand-in for Bukkit's FileConfiguration, through snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;

	public FileConfiguration(File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			root = new Yaml().load(in);
		}
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
			for (Object value : values) list.add(String.valueOf(value));
		return list;
	}

	/**
	 * Keeps a dotted path as one top-level key, where Bukkit would create nested sections.
	 */
	public void set(String path, Object value) { root.put(path, value); }

	public void save(String file) throws IOException {
		try (Writer out = Files.newBufferedWriter(new File(file).toPath())) {
			new Yaml().dump(root, out);
		}
	}
}
