// Stand-in for the bundled message runtime's message type (the role of protobuf-javanano's MessageNano): a message's size.
package ads2;

public interface MessageLite {

    int getSerializedSize();
}
