// Stand-in for the speech SDK's base of its list iterators: an iterator over the list's items.
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator {
    public final Iterator<Object> iterator;

    protected BaseIterator(BaseList list) {
        this.iterator = list.items.iterator();
    }
}
