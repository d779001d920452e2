package game.client.api.util;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers of the hand actors.
 */
public final class CollectionUtil {

	/**
	 * Holds static helpers only.
	 */
	private CollectionUtil() {
	}

	/**
	 * Returns a set backed by the given empty map, with the map's ordering and identity rules.
	 */
	public static <E> Set<E> newSetFromMap(Map<E, Boolean> map) {
		// The set writes through to the map. Collections.newSetFromMap throws
		// IllegalArgumentException if the map is not empty.
		return Collections.newSetFromMap(map);
	}
}
