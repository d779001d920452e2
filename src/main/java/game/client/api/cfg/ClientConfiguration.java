package game.client.api.cfg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The configuration of the game client: a map from class to the object stored under it. A null
 * value removes the entry.
 */
public class ClientConfiguration implements WritableConfiguration {

	/**
	 * ConcurrentHashMap rejects null values, which is why set removes the entry instead of storing
	 * null.
	 */
	private final Map<Class<?>, Object> objects = new ConcurrentHashMap<Class<?>, Object>();

	@Override
	public <T> T get(Class<T> type) {
		return type.cast(objects.get(type));
	}

	@Override
	public <T> void set(Class<T> type, T value) {
		if (value == null) {
			objects.remove(type);
		} else {
			objects.put(type, value);
		}
	}
}
