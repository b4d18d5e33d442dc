/*
 * Models a message with repeated slot messages, a nested request message and a text label, and
 * overrides size, equality and hashing for its ExtendableMessage base. The constructor starts from
 * the shared empty slot array, an empty label and a cached size of -1. computeSerializedSize adds
 * the slots and a non-empty label to the base size.
 */
package ads2;

public final class AdContainerMessage extends ExtendableMessage<AdContainerMessage>
{
    private AdSlotMessage[] adSlots;
    private AdRequestMessage adRequest;
    private String label;
    
    public AdContainerMessage() {
        this.adSlots = AdSlotMessage.emptyArray();
        this.adRequest = null;
        this.label = "";
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }
    
    @Override
    protected final int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Null entries are skipped. Each present slot adds a tag varint, a varint length prefix
        // and its own serialized size, so a 200-byte slot with a one-byte tag and a two-byte
        // prefix adds 203.
        if (this.adSlots != null && this.adSlots.length > 0) {
            for (int i = 0; i < this.adSlots.length; ++i) {
                final MessageLite messageLite = this.adSlots[i];
                if (messageLite != null) {
                    final int size = messageLite.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(1, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        // An empty label counts as absent and adds nothing; the prefix is sized from
        // DataWriter.encodedLength, not from the char count.
        if (!this.label.equals("")) {
            final String label = this.label;
            final int computeStringSizeNoTag = DataWriter.encodedLength(label);
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(3, 0)) + (computeStringSizeNoTag + DataWriter.computeRawVarint32Size(computeStringSizeNoTag));
        }
        return n;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdContainerMessage)) {
            return false;
        }
        final AdContainerMessage adContainerMessage = (AdContainerMessage)o;
        if (!ProtoEquality.arraysEqual(this.adSlots, adContainerMessage.adSlots)) {
            return false;
        }
        if (this.label == null) {
            if (adContainerMessage.label != null) {
                return false;
            }
        }
        else if (!this.label.equals(adContainerMessage.label)) {
            return false;
        }
        return this.unknownFieldDataEquals(adContainerMessage);
    }
    
    @Override
    public final int hashCode() {
        // The hash seeds with 527 and folds with 31. With an empty label and a slot-array hash of
        // 0, the value before the unknown-field hash is 527 * 31 * 31 * 31 = 15699857.
        final int n2 = (ProtoEquality.arrayHashCode(this.adSlots) + 527) * 31 * 31;
        int hashCode;
        if (this.label == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.label.hashCode();
        }
        return (n2 + hashCode) * 31 + this.unknownFieldDataHashCode();
    }
}
