// Stand-in for the host IDE's map from a key to a collection of values.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {

    private final Map<K, Collection<V>> map = new LinkedHashMap<>();

    public void clear() {
        map.clear();
    }

    public void putValue(K key, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public void put(K key, Collection<V> values) {
        map.put(key, values);
    }

    /** The values of key, or an empty collection for a key that has none. */
    public Collection<V> get(K key) {
        Collection<V> values = map.get(key);
        return values == null ? Collections.emptyList() : values;
    }

    public Set<K> keySet() {
        return map.keySet();
    }

    public Collection<V> values() {
        Collection<V> all = new ArrayList<>();
        for (Collection<V> values : map.values()) {
            all.addAll(values);
        }
        return all;
    }
}
