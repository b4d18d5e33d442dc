// Stand-in for the bundled message runtime's size helpers: hands on to protobuf-javanano's CodedOutputByteBufferNano.
package ads2;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.nio.charset.StandardCharsets;

public final class DataWriter {

    private DataWriter() {
    }

    public static int computeInt32SizeNoTag(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    /**
     * Gives the size without a field tag, unlike nano's computeInt64Size(field, value), which
     * counts the tag.
     */
    public static int computeInt64Size(long value) {
        return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
    }

    public static int computeRawVarint32Size(int value) {
        return CodedOutputByteBufferNano.computeRawVarint32Size(value);
    }

    /** The string's length in UTF-8 bytes, without its length prefix. */
    public static int encodedLength(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }
}
