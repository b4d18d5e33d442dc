package ads2;

import java.util.Comparator;

final class ByPositionComparator implements Comparator {
    private PopupCallback owner;
    ByPositionComparator(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final int compare(Object a, Object b) {
        PopupCallback.StatEntry s1 = (PopupCallback.StatEntry)a;
        PopupCallback.StatEntry s2 = (PopupCallback.StatEntry)b;
        // Sorts ascending by value; the subtraction can overflow when the values are far apart.
        return s1.value - s2.value;
    }
}
