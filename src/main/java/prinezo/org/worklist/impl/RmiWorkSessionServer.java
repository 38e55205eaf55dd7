package prinezo.org.worklist.impl;

import java.io.FileReader;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import prinezo.org.engine.Engine;

/**
 * Starts the worklist: an RMI registry on the settings' port, in which a work session for each
 * user is bound under the user's name.
 */
public class RmiWorkSessionServer
{
	//
	// methods

	/**
	 * Creates the registry, the empty stores, the engine and the sessions that the settings name.
	 */
	public static Registry start (Properties settings)
		throws Exception
	{
		// The registry runs in this JVM and is returned so the caller can unexport it.
		Registry registry = LocateRegistry.createRegistry(Integer.parseInt(settings.getProperty("port")));
		Map stores = new LinkedHashMap();
		// Names are split on "," and not trimmed: "a, b" gives the stores "a" and " b".
		for (String name : settings.getProperty("stores").split(",")) stores.put(name, new ArrayList());
		// One stores map, one locks map and one engine serve every session.
		Map locks = new HashMap();
		Engine engine = new Engine(Arrays.asList(settings.getProperty("flows").split(",")));
		for (String key : settings.stringPropertyNames()) {
			if (!key.startsWith("user.")) continue;
			Map rights = new HashMap();
			for (String grant : settings.getProperty(key).split(",")) {
				// Each grant is store:rights; "alice:rwd,accounting:rw" gives {alice=rwd,
				// accounting=rw}. A grant without ":" throws.
				String[] parts = grant.split(":");
				rights.put(parts[0], parts[1]);
			}
			String user = key.substring("user.".length());
			registry.bind(user, new RmiWorkSession(user, rights, stores, locks, engine));
		}
		System.out.println("worklist ready on port " + settings.getProperty("port"));
		return registry;
	}

	/**
	 * Starts the worklist with the settings file that args[0] names; it serves until stopped.
	 */
	public static void main (String[] args)
		throws Exception
	{
		Properties settings = new Properties();
		try (FileReader in = new FileReader(args[0])) {
			settings.load(in);
		}
		start(settings);
	}
}
