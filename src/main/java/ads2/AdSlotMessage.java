/*
 * Represents a slot message with a name and two nested messages, plus a lazily built shared empty
 * array for callers that need a zero-length default. Size, equality and hashing here depend only
 * on the name and on what the base class contributes.
 */
package ads2;

public final class AdSlotMessage extends ExtendableMessage<AdSlotMessage> {
    private static volatile AdSlotMessage[] cache;
    private String name = "";
    private NestedMessage nested = null;
    private ExtraDataMessage extraData = null;

    public AdSlotMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        final int n = super.computeSerializedSize();
        int n2 = n;
        if (!this.name.equals("")) {
            final String name = this.name;
            final int computeStringSizeNoTag = DataWriter.encodedLength(name);
            n2 = n + DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(1, 0)) + (computeStringSizeNoTag + DataWriter.computeRawVarint32Size(computeStringSizeNoTag));
        }
        return n2;
    }

    public static AdSlotMessage[] emptyArray() {
        // This is double-checked locking. The volatile read avoids taking the lock once the array
        // is set, and the recheck under ProtoEquality.LAZY_INIT_LOCK stops concurrent first
        // callers from building separate arrays.
        if (AdSlotMessage.cache == null) {
            synchronized (ProtoEquality.LAZY_INIT_LOCK) {
                if (AdSlotMessage.cache == null) {
                    AdSlotMessage.cache = new AdSlotMessage[0];
                }
            }
        }
        return AdSlotMessage.cache;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdSlotMessage)) {
            return false;
        }
        final AdSlotMessage adSlotMessage = (AdSlotMessage)o;
        if (this.name == null) {
            if (adSlotMessage.name != null) {
                return false;
            }
        }
        else if (!this.name.equals(adSlotMessage.name)) {
            return false;
        }
        return this.unknownFieldDataEquals(adSlotMessage);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        if (this.name == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.name.hashCode();
        }
        // The name hash is offset by 527 and multiplied by 31 three times. An empty or null name
        // gives 527 * 29791 = 15699857 before the unknown-field hash is added.
        final int n2 = (hashCode + 527) * 31 * 31 * 31;
        return n2 + this.unknownFieldDataHashCode();
    }
}
