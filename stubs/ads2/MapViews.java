// Stand-in for the support library's map views: key, value and entry views backed by the map.
package ads2;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class MapViews {
    private abstract static class IndexIterator implements Iterator {
        final SimpleMap map;
        int next;

        IndexIterator(SimpleMap map) {
            this.map = map;
        }

        abstract Object at(int index);

        @Override
        public boolean hasNext() {
            return next < map.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return at(next++);
        }

        @Override
        public void remove() {
            // Unlike the support library's iterator, this one does not check that next() came
            // first; the library's iterator throws IllegalStateException there.
            map.removeAt(--next);
        }
    }

    static final class EntrySet extends AbstractSet {
        private final SimpleMap map;

        EntrySet(MapCollections collections) {
            map = collections.map;
        }

        @Override
        public Iterator iterator() {
            return new IndexIterator(map) {
                @Override
                Object at(int index) {
                    // Entries are SimpleEntry copies, so setValue leaves the map unchanged. This
                    // is unlike the support library, whose entries write setValue through to the
                    // map.
                    return new AbstractMap.SimpleEntry(map.keyAt(index), map.valueAt(index));
                }
            };
        }

        @Override
        public int size() {
            return map.size();
        }
    }

    static final class KeySet extends AbstractSet {
        private final SimpleMap map;

        KeySet(MapCollections collections) {
            map = collections.map;
        }

        @Override
        public Iterator iterator() {
            return new IndexIterator(map) {
                @Override
                Object at(int index) {
                    return map.keyAt(index);
                }
            };
        }

        @Override
        public int size() {
            return map.size();
        }
    }

    static final class ValuesCollection extends AbstractCollection {
        private final SimpleMap map;

        ValuesCollection(MapCollections collections) {
            map = collections.map;
        }

        @Override
        public Iterator iterator() {
            return new IndexIterator(map) {
                @Override
                Object at(int index) {
                    return map.valueAt(index);
                }
            };
        }

        @Override
        public int size() {
            return map.size();
        }
    }
}
