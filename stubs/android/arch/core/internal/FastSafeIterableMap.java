/*
 * Stand-in for android.arch.core:runtime, which no registry serves: the SafeIterableMap that the
 * lifecycle registry uses, with lookups by key.
 */
package android.arch.core.internal;

import java.util.Map;

public class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    /**
     * The entry added just before the given key, or null when it is the eldest or absent.
     */
    public Map.Entry<K, V> ceil(K key) {
        Map.Entry<K, V> previous = null;
        for (Map.Entry<K, V> entry : snapshot()) {
            if (entry.getKey().equals(key)) {
                return previous;
            }
            previous = entry;
        }
        return null;
    }
}
