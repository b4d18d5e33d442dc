/*
 * Mutable record of list fields whose iteration walks the entries set; expiresAt stays at -1 until
 * it is assigned.
 */
package ads2;

import java.util.HashSet;
import java.util.Iterator;

final class ItemSet implements Iterable<ItemNode> {
    int index;
    int count;
    boolean enabled;
    long expiresAt = -1;
    String title;
    String subtitle;
    String summary;
    HashSet entries;
    AdRequestResult source;

    public ItemSet() {
    }

    @Override
    public final Iterator<ItemNode> iterator() {
        return entries.iterator();
    }
}
