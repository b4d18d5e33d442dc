// Stand-in for the speech SDK's base of its lists: the items in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseList {
    public final List<Object> items;

    protected BaseList(int capacity) {
        this.items = new ArrayList<Object>(capacity);
    }
}
