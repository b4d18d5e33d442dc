/*
 * Size calculator that counts every entry as 1, so a sized cache's limit becomes an entry count.
 */
package ads2;

final class DefaultSizeCalculator implements SizedCacheConfig.SizeCalculator {

    private SizedCacheConfig owner;

    @Override
    public final int size(Object obj, Object obj1) {
        return 1;
    }

    DefaultSizeCalculator(SizedCacheConfig owner) {
        this.owner = owner;
    }
}
