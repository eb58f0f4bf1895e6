/*
 * Stand-in for android.arch.core:runtime, which no registry serves: an insertion-ordered map that
 * Room's invalidation tracker and the lifecycle registry change while they iterate it. Iterators
 * walk a copy taken when they start; an iterator with additions also sees entries added later.
 */
package android.arch.core.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    public V putIfAbsent(K key, V value) {
        V existing = entries.get(key);
        if (existing == null) {
            entries.put(key, value);
        }
        return existing;
    }

    public V remove(K key) {
        return entries.remove(key);
    }

    public int size() {
        return entries.size();
    }

    List<Map.Entry<K, V>> snapshot() {
        List<Map.Entry<K, V>> copy = new ArrayList<>();
        for (Map.Entry<K, V> entry : entries.entrySet()) {
            copy.add(new java.util.AbstractMap.SimpleImmutableEntry<>(entry));
        }
        return copy;
    }

    /**
     * An entry removed during a walk is still returned here, unlike the library, whose iterators
     * skip entries removed meanwhile.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return snapshot().iterator();
    }

    public Map.Entry<K, V> eldest() {
        List<Map.Entry<K, V>> copy = snapshot();
        return copy.isEmpty() ? null : copy.get(0);
    }

    public Map.Entry<K, V> newest() {
        List<Map.Entry<K, V>> copy = snapshot();
        return copy.isEmpty() ? null : copy.get(copy.size() - 1);
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        List<Map.Entry<K, V>> copy = snapshot();
        java.util.Collections.reverse(copy);
        return copy.iterator();
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        return new IteratorWithAdditions();
    }

    /**
     * Walks the entries in insertion order, including those added after it started.
     */
    public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>> {
        private final List<K> seen = new ArrayList<>();

        private Map.Entry<K, V> nextEntry() {
            for (Map.Entry<K, V> entry : snapshot()) {
                if (!seen.contains(entry.getKey())) {
                    return entry;
                }
            }
            return null;
        }

        @Override
        public boolean hasNext() {
            return nextEntry() != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Map.Entry<K, V> entry = nextEntry();
            if (entry == null) {
                throw new java.util.NoSuchElementException();
            }
            seen.add(entry.getKey());
            return entry;
        }
    }
}
