package game.client.api.cfg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the configuration of the game client.
 * 
 * @see Configuration
 * 
 */
public class ConfigurationManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationManager.class);

	// configuration for game client
	private Configuration configuration = new ClientConfiguration();

	/**
	 * The holder class is loaded only on the first getInstance call, so the JVM creates the
	 * instance lazily and exactly once without explicit locking.
	 */
	private static class SingletonHolder {

		public static final ConfigurationManager instance = new ConfigurationManager();
	}

	/**
	 * 
	 * Get manager's instance.
	 * 
	 * @return ConfigurationManager instance.
	 */
	public static ConfigurationManager getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Private so the holder's instance is the only one.
	 */
	private ConfigurationManager() {
	}

	/**
	 * 
	 * Get client configuration.
	 * 
	 * @return Configuration instance.
	 */
	public Configuration getConfiguration() {
		return configuration;
	}
}
