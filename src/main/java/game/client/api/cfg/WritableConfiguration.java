package game.client.api.cfg;

/**
 * A {@link Configuration} that the client fills while it starts.
 */
public interface WritableConfiguration extends Configuration {

	/**
	 * Stores the object under the class, replacing what was stored there before.
	 */
	<T> void set(Class<T> type, T value);
}
