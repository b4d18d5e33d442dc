package ads2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map backed by the arrays of {@link SimpleMap}, with lazily created
 * collection views.
 * 
 * @param <K>
 *            the type of keys maintained by this map
 * @param <V>
 *            the type of mapped values
 */
public class ArrayMap<K, V> extends SimpleMap<K, V> implements Map<K, V> {
	
	private MapCollections mapCollections;
	
	@Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grow the backing arrays once for all new entries
        int capacity = size + map.size();
        // Only grows when needed; existing entries are copied, and the array holds two slots per
        // entry, hence size << 1.
        if (hashes.length < capacity) {
            int[] oldHashes = hashes;
            Object[] oldArray = array;
            super.allocArrays(capacity);
            if (size > 0) {
                System.arraycopy(oldHashes, 0, hashes, 0, size);
                System.arraycopy(oldArray, 0, array, 0, size << 1);
            }
            SimpleMap.freeArrays(oldHashes, oldArray, size);
        }
        // Entries are still added one by one so duplicate keys replace values rather than append.
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
	
	@Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        MapCollections collections = getCollection();
        if (collections.entrySet == null) {
            collections.entrySet = new MapViews.EntrySet(collections);
        }
        return collections.entrySet;
    }
	
	@Override
    public Set<K> keySet() {
        MapCollections collections = getCollection();
        if (collections.keySet == null) {
            collections.keySet = new MapViews.KeySet(collections);
        }
        return collections.keySet;
    }

    @Override
    public Collection<V> values() {
        MapCollections collections = getCollection();
        if (collections.values == null) {
            collections.values = new MapViews.ValuesCollection(collections);
        }
        return collections.values;
    }
	
	/**
	 * The collections helper is created on first use and shared by all three views.
	 */
	private MapCollections getCollection() {
		if (mapCollections == null) {
			mapCollections = new MapCollections(this);
		}
		return mapCollections;
	}

}
