// Stand-in for the bundled message runtime's message base: hands on to protobuf-javanano's ExtendableMessageNano.
package ads2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends ExtendableMessageNano<M>
        implements MessageLite {

    /**
     * The messages name no field when read: every field read is kept as unknown data, and written
     * back as it came.
     */
    @Override
    @SuppressWarnings("unchecked")
    public M mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // Stops at tag 0, the end of input, or when storeUnknownField returns false, as it does
        // for an end-group tag.
        while ((tag = input.readTag()) != 0 && storeUnknownField(input, tag)) {
        }
        return (M) this;
    }

    protected final boolean unknownFieldDataEquals(M other) {
        if (unknownFieldData == null || unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        }
        return unknownFieldData.equals(other.unknownFieldData);
    }

    protected final boolean unknownFieldsEqual(M other) {
        return unknownFieldDataEquals(other);
    }

    protected final int unknownFieldDataHashCode() {
        return (unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode();
    }

    protected final int unknownHashCode() {
        return unknownFieldDataHashCode();
    }
}
