package game.client;

import game.client.api.cfg.Configuration;

/**
 * Static access to the client's configuration, for code that is not handed one (actors, popups,
 * serializers). GameClient sets it once, before the first state starts.
 */
public final class GameUtils {

	/**
	 * Volatile so that a value set by GameClient on one thread is seen by readers on any other
	 * thread.
	 */
	private static volatile Configuration configuration;

	private GameUtils() {
	}

	/**
	 * Returns the configuration set by GameClient, or null before it has been set.
	 */
	public static Configuration getConfiguration() {
		return configuration;
	}

	public static void setConfiguration(Configuration configuration) {
		GameUtils.configuration = configuration;
	}
}
