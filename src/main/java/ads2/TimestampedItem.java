/*
 * Derives a DeletableItem key from the creation time as decimal text, so 1500 becomes "1500" and
 * items with equal times share a key.
 */
package ads2;

public abstract class TimestampedItem implements DeletableItem {
    public abstract long getCreatedAt();

    @Override
    public final String getKey() {
        return String.valueOf(getCreatedAt());
    }
}
