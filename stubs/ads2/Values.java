// Stand-in for the tag manager's value helpers: turns Java values into value messages and back.
package ads2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A value message's type says which of its fields holds the value: the text in name, a list in
 * children, a map's keys and values in items and extras, a whole number in timestamp, a boolean
 * in flag.
 */
final class Values {
    private static final int ABSENT = 0, STRING = 1, LIST = 2, MAP = 3, NUMBER = 4, BOOLEAN = 5;

    private Values() {
    }

    static NestedMessage absent() {
        NestedMessage value = new NestedMessage();
        value.type = ABSENT;
        return value;
    }

    static NestedMessage of(String s) {
        NestedMessage value = new NestedMessage();
        value.type = STRING;
        value.name = s;
        return value;
    }

    static NestedMessage of(Object o) {
        NestedMessage value = new NestedMessage();
        if (o == null) {
            return absent();
        } else if (o instanceof Boolean) {
            value.type = BOOLEAN;
            value.flag = (Boolean) o;
        } else if (o instanceof Integer || o instanceof Long) {
            value.type = NUMBER;
            value.timestamp = ((Number) o).longValue();
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            value.type = LIST;
            value.children = new NestedMessage[list.size()];
            for (int i = 0; i < list.size(); i++) {
                value.children[i] = of(list.get(i));
            }
        } else if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            value.type = MAP;
            value.items = new NestedMessage[map.size()];
            value.extras = new NestedMessage[map.size()];
            int i = 0;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                value.items[i] = of(e.getKey());
                value.extras[i++] = of(e.getValue());
            }
        } else {
            return of(o.toString());
        }
        return value;
    }

    /** The value as text; the absent value is the empty string. */
    static String asString(NestedMessage value) {
        Serializable o = toJavaObject(value);
        return (o == null) ? "" : o.toString();
    }

    /** The value as a String, Long, Boolean, ArrayList or HashMap; null for the absent value. */
    static Serializable toJavaObject(NestedMessage value) {
        switch (value.type) {
            case STRING:
                return value.name;
            case NUMBER:
                return value.timestamp;
            case BOOLEAN:
                return value.flag;
            case LIST:
                ArrayList<Object> list = new ArrayList<Object>();
                for (NestedMessage child : value.children) {
                    list.add(toJavaObject(child));
                }
                return list;
            case MAP:
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                for (int i = 0; i < value.items.length; i++) {
                    map.put(toJavaObject(value.items[i]), toJavaObject(value.extras[i]));
                }
                return map;
            default:
                return null;
        }
    }
}
