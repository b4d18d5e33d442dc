/*
 * Recursively copies an ads2 Value tree into a ValueSnapshot that fills only the field matching
 * the source's type code, rebuilding lists and maps from nested snapshots. Each switch branch
 * assigns all five payload finals, leaving unused ones 0 or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads2.Value;

public final class ValueSnapshot {

    public final int type;
    public final int intValue;
    public final String stringValue;
    public final byte[] bytesValue;
    public final ArrayList listValue;
    public final HashMap mapValue;


    /** @noinspection unchecked*/
    public ValueSnapshot(Value source) {
        type = source.type;
        // The type code picks the cast: 0 string, 1 int, 2 map, 3 list, 4 bytes. Any other code
        // leaves every payload slot empty but keeps the code.
        switch (type) {
            case 4:
                intValue = 0;
                stringValue = null;
                listValue = null;
                mapValue = null;
                // The array reference is stored as is, so the snapshot shares its bytes with the
                // source.
                bytesValue = ((Value.BytesValue) source).value;
                break;

            case 1:
                intValue = ((Value.IntValue) source).value;
                stringValue = null;
                bytesValue = null;
                listValue = null;
                mapValue = null;
                break;

            case 3:
                Value.ListValue list = (Value.ListValue) source;
                intValue = 0;
                stringValue = null;
                bytesValue = null;
                // Example: a list of two int values gives type 3 holding two type-1 snapshots, in
                // iteration order.
                listValue = new ArrayList(list.value.size());
                mapValue = null;
                for (Value value : list.value) listValue.add(new ValueSnapshot(value));
                break;

            case 2:
                intValue = 0;
                stringValue = null;
                bytesValue = null;
                listValue = null;
                mapValue = new HashMap();
                Value.MapValue map = (Value.MapValue) source;
                // Keys are kept as they are; each value becomes its own snapshot, so the nesting
                // depth matches the source.
                for (Map.Entry<String, Value> entry : map.value.entrySet())
                    mapValue.put(entry.getKey(), new ValueSnapshot(entry.getValue()));
                break;

            case 0:
                intValue = 0;
                stringValue = ((Value.StringValue) source).value;
                bytesValue = null;
                listValue = null;
                mapValue = null;
                break;

            default:
                intValue = 0;
                stringValue = null;
                bytesValue = null;
                listValue = null;
                mapValue = null;
        }
    }
}
