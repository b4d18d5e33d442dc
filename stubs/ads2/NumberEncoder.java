// Stand-in for the bundled message runtime's wire-format helper: hands on to protobuf-javanano's WireFormatNano.
package ads2;

import com.google.protobuf.nano.WireFormatNano;

public final class NumberEncoder {
    public static final int[] EMPTY_INTS = WireFormatNano.EMPTY_INT_ARRAY;
    public static final int[] EMPTY_INT_ARRAY = WireFormatNano.EMPTY_INT_ARRAY;
    public static final String[] EMPTY_STRING_ARRAY = WireFormatNano.EMPTY_STRING_ARRAY;

    private NumberEncoder() {
    }

    /** A field's tag: its number above the three bits of its wire type. */
    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    static int key(int field, int wireType) {
        return makeTag(field, wireType);
    }
}
