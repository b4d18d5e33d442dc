/*
 * Android LruCache with a fixed budget of 1048576 units, where each entry's size comes from the
 * supplied calculator. With DefaultSizeCalculator's one unit per entry, it holds up to 1048576
 * entries.
 */
package ads2;

import android.util.LruCache;

final class SizedLruCache extends LruCache {

    private LruCacheAdapter owner;
    private SizedCacheConfig.SizeCalculator sizer;


    SizedLruCache(LruCacheAdapter owner, SizedCacheConfig.SizeCalculator sizer) {
        super(1048576);
        this.owner = owner;
        this.sizer = sizer;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        return sizer.size(key, value);
    }
}
