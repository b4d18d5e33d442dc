/*
 * Key and value pair with a numeric id, where only the id can change after construction. The
 * two-argument constructor uses -1 as the id.
 */
package ads2;

@Keep
public final class StoredPair {
    public long id;
    public final String key;
    public final String value;

    public StoredPair(long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public StoredPair(String key, String value) {
        this(-1L, key, value);
    }
}
