// Stand-in for the nano-protobuf wire format helper: a field's key from its number and wire type.
package ads2;

final class NumberEncoder {
    static int key(int field, int wireType) {
        return field << 3 | wireType;
    }
}
