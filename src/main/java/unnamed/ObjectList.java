/*
 * List of objects kept in BaseList's items, with shallow copies into a new ObjectList or a Vector;
 * both copies walk the elements through ElementIterator, an iterator bound to this list.
 */
package unnamed;

import java.util.Vector;

public final class ObjectList extends BaseList {
    public final ObjectList copy() {
        // Presized to the current element count; the element objects themselves are shared, not
        // copied.
        ObjectList objectList = new ObjectList(this.items.size());
        BaseIterator elementIterator = new ElementIterator();
        while (elementIterator.iterator.hasNext()) {
            Object next = elementIterator.iterator.next();
            objectList.items.add(next);
        }
        return objectList;
    }

    public final Vector toVector() {
        Vector vector = new Vector(this.items.size());
        BaseIterator elementIterator = new ElementIterator();
        while (elementIterator.iterator.hasNext()) {
            vector.addElement(elementIterator.iterator.next());
        }
        return vector;
    }

    public ObjectList() {
        super(0);
    }

    /**
     * Used by copy to presize the new list.
     */
    private ObjectList(int capacity) {
        super(capacity);
    }

    public final class ElementIterator extends BaseIterator {
        public ElementIterator() {
            super(ObjectList.this);
        }
    }
}
