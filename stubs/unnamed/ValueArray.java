// Stand-in for the speech SDK's parameter list: texts, numbers, bytes, bundles and lists in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueArray {
    final List<Object> items = new ArrayList<Object>();

    public void add(String value) {
        items.add(value);
    }

    public void add(int value) {
        items.add(value);
    }

    public void add(byte[] value) {
        items.add(value);
    }

    public void add(AudioListener value) {
        items.add(value);
    }

    public void add(ValueArray value) {
        items.add(value);
    }
}
