package app.io;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MapFactory — Creates concurrent map instances.
 */
public abstract class MapFactory {

    /**
     * @param initialCapacity
     * @return new {@code ConcurrentHashMap} with the given initial capacity
     */
    public static final Map newMap(int initialCapacity) {
        // ConcurrentHashMap rejects null keys and values; a negative capacity throws.
        return new ConcurrentHashMap(initialCapacity);
    }

}
