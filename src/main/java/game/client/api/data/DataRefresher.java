package game.client.api.data;

/**
 * Listener registered on a {@link DataStore} for one data class. It receives every new value put
 * for that class and is told when the store is cleared.
 */
public interface DataRefresher<T> {

	/**
	 * Called with the value just put into the store.
	 */
	void refreshData(T data);

	/**
	 * Called when the store drops all its data.
	 */
	void clearData();
}
