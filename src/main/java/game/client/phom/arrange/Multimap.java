package game.client.phom.arrange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Our own small version of guava's list multimap: each key maps to the values put under it, in
 * the order they were put; keys keep their first-put order.
 */
public class Multimap<K, V> {

    /**
     * A LinkedHashMap keeps the order in which keys were first put.
     */
    private final Map<K, Collection<V>> map = new LinkedHashMap<K, Collection<V>>();

    public void put(K key, V value) {
        Collection<V> values = map.get(key);
        // The value list is made only on the first put of a key, so every key in the map has at
        // least one value.
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * Values put under the key, or an empty collection when none were; never null.
     */
    public Collection<V> get(K key) {
        Collection<V> values = map.get(key);
        if (values == null) {
            // The shared immutable empty list; adding to it throws UnsupportedOperationException.
            return Collections.emptyList();
        }
        // A read-only view, not a copy: later puts under the key show through it.
        return Collections.unmodifiableCollection(values);
    }

    /**
     * Keys that have at least one value.
     */
    public Set<K> keySet() {
        return Collections.unmodifiableSet(map.keySet());
    }

    /**
     * Read-only view from each key to its values.
     */
    public Map<K, Collection<V>> asMap() {
        return Collections.unmodifiableMap(map);
    }
}
