package game.client.api.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers that also work where java.util.Collections lacks them (the GWT web build).
 */
public final class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Returns a set backed by the given map, like Collections.newSetFromMap: the set's elements are
	 * the map's keys, and it has the map's ordering, concurrency and identity rules. The map must
	 * be empty and must not be used directly afterwards.
	 *
	 * @throws IllegalArgumentException
	 *             if the map is not empty
	 */
	public static <E> Set<E> newSetFromMap(Map<E, Boolean> map) {
		if (!map.isEmpty()) {
			throw new IllegalArgumentException("Map is non-empty");
		}
		return new SetFromMap<E>(map);
	}

	/** The set view of a map's keys behind newSetFromMap; adding a key puts it with TRUE. */
	private static final class SetFromMap<E> extends AbstractSet<E> {

		private final Map<E, Boolean> map;

		SetFromMap(Map<E, Boolean> map) {
			this.map = map;
		}

		@Override
		public int size() {
			return map.size();
		}

		@Override
		public boolean isEmpty() {
			return map.isEmpty();
		}

		@Override
		public boolean contains(Object o) {
			return map.containsKey(o);
		}

		@Override
		public boolean add(E e) {
			return map.put(e, Boolean.TRUE) == null;
		}

		@Override
		public boolean remove(Object o) {
			return map.remove(o) != null;
		}

		@Override
		public void clear() {
			map.clear();
		}

		@Override
		public Iterator<E> iterator() {
			return map.keySet().iterator();
		}
	}
}
