// Stand-in for the speech SDK's typed values (string 0, int 1, map 2, list 3, bytes 4), as ValueSnapshot reads them.
package ads2;

import java.util.List;
import java.util.Map;

public abstract class Value {
    public final int type;

    Value(int type) {
        this.type = type;
    }

    public static final class StringValue extends Value {
        public final String value;

        public StringValue(String value) {
            super(0);
            this.value = value;
        }
    }

    public static final class IntValue extends Value {
        public final int value;

        public IntValue(int value) {
            super(1);
            this.value = value;
        }
    }

    public static final class MapValue extends Value {
        public final Map<String, Value> value;

        public MapValue(Map<String, Value> value) {
            super(2);
            this.value = value;
        }
    }

    public static final class ListValue extends Value {
        public final List<Value> value;

        public ListValue(List<Value> value) {
            super(3);
            this.value = value;
        }
    }

    public static final class BytesValue extends Value {
        public final byte[] value;

        public BytesValue(byte[] value) {
            super(4);
            this.value = value;
        }
    }
}
