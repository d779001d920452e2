package game.client.api.cfg;

/**
 * Read access to the client's shared objects, each stored under the class it is looked up by.
 */
public interface Configuration {

	/**
	 * Returns the object stored under the class, or null when none is.
	 */
	<T> T get(Class<T> type);
}
