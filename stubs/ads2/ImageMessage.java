// Stand-in for the bundled ad SDK's ad-request image message: its fields are not known here, so what is read is kept as unknown data.
package ads2;

public final class ImageMessage extends ExtendableMessage<ImageMessage> {
    private static final ImageMessage[] EMPTY = new ImageMessage[0];

    public static ImageMessage[] emptyArray() {
        return EMPTY;
    }
}
