package game.client.api.data;

/**
 * Read-only view of a data store: one object per class key.
 */
public interface DataGetter {

	/**
	 * Returns the object stored under the given class, or null when none is stored.
	 */
	<T> T getData(Class<T> clazz);
}
