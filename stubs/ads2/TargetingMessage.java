// Stand-in for the bundled ad SDK's ad-request targeting message: its fields are not known here, so what is read is kept as unknown data.
package ads2;

public final class TargetingMessage extends ExtendableMessage<TargetingMessage> {
    private static final TargetingMessage[] EMPTY = new TargetingMessage[0];

    public static TargetingMessage[] emptyArray() {
        return EMPTY;
    }
}
