/*
 * Describes an ad request as a message of repeated strings, repeated nested messages, several text
 * fields, a float scale and a few scalar values, with defaults set by field initializers.
 * computeSerializedSize walks the fields in a fixed order and adds a tag, a length prefix and the
 * payload for each non-default value on top of the base size. equals compares field by field and
 * stops at the first difference. hashCode folds the fields with 31 into one int before mixing in
 * the unknown-field hash.
 */
package ads2;

public final class AdRequestMessage extends ExtendableMessage<AdRequestMessage> {
    /**
     * Every array starts as a shared empty array rather than null, so the length > 0 checks in
     * computeSerializedSize skip it until it is replaced.
     */
    private String[] names = NumberEncoder.EMPTY_STRING_ARRAY;
    private String[] tags = NumberEncoder.EMPTY_STRING_ARRAY;
    private NestedMessage[] slots = NestedMessage.emptyArray();
    private TargetingMessage[] sizes = TargetingMessage.emptyArray();
    private ImageMessage[] banners = ImageMessage.emptyArray();
    private ImageMessage[] interstitials = ImageMessage.emptyArray();
    private ImageMessage[] videos = ImageMessage.emptyArray();
    private IntFieldsMessage[] nativeSlots = IntFieldsMessage.emptyArray();
    private String adUnitId = "";
    private String requestId = "";
    /**
     * Defaults to "0" instead of the empty string that the other text fields use.
     */
    private String mode = "0";
    private String sessionId = "";
    private LocationMessage location = null;
    private float scale = 0.0f;
    private boolean testMode = false;
    private String[] keywords = NumberEncoder.EMPTY_STRING_ARRAY;
    private int version = 0;

    public AdRequestMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Repeated strings: length prefix plus bytes for each entry, and one tag byte per entry
        if (this.tags != null && this.tags.length > 0) {
            // n2 counts the non-null entries and n3 sums each entry's prefix and bytes. With
            // ["ab", null, "xyz"] and one-byte prefixes, the block adds (1+2) + (1+3) + 2 = 9.
            int n2 = 0;
            int n3 = 0;
            for (int i = 0; i < this.tags.length; i++) {
                String str = this.tags[i];
                if (str != null) {
                    n2++;
                    int computeStringSizeNoTag = DataWriter.encodedLength(str);
                    n3 += DataWriter.computeRawVarint32Size(computeStringSizeNoTag) + computeStringSizeNoTag;
                }
            }
            n = n + n3 + n2 * 1;
        }
        // The six nested-message blocks share one shape: null elements are skipped, and each
        // present element adds a tag varint for its field number, a varint length prefix and its
        // serialized size. The size is taken first because the prefix width depends on it.
        if (this.slots != null && this.slots.length > 0) {
            for (int i = 0; i < this.slots.length; i++) {
                MessageLite nestedMessage = this.slots[i];
                if (nestedMessage != null) {
                    int size = nestedMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(2, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        if (this.sizes != null && this.sizes.length > 0) {
            for (int i = 0; i < this.sizes.length; i++) {
                MessageLite nestedMessage = this.sizes[i];
                if (nestedMessage != null) {
                    int size = nestedMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(3, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        // banners, interstitials and videos hold the same element type but are counted under field
        // numbers 4, 5 and 6, so the array an element sits in decides which tag it is counted
        // under.
        if (this.banners != null && this.banners.length > 0) {
            for (int i = 0; i < this.banners.length; i++) {
                MessageLite imageMessage = this.banners[i];
                if (imageMessage != null) {
                    int size = imageMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(4, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        if (this.interstitials != null && this.interstitials.length > 0) {
            for (int i = 0; i < this.interstitials.length; i++) {
                MessageLite imageMessage = this.interstitials[i];
                if (imageMessage != null) {
                    int size = imageMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(5, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        if (this.videos != null && this.videos.length > 0) {
            for (int i = 0; i < this.videos.length; i++) {
                MessageLite imageMessage = this.videos[i];
                if (imageMessage != null) {
                    int size = imageMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(6, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        // nativeSlots elements are IntFieldsMessage instances, whose own size counts every int
        // they hold, so a long int list grows both the inner size and the width of this prefix.
        if (this.nativeSlots != null && this.nativeSlots.length > 0) {
            for (int i = 0; i < this.nativeSlots.length; i++) {
                MessageLite intFieldsMessage = this.nativeSlots[i];
                if (intFieldsMessage != null) {
                    int size = intFieldsMessage.getSerializedSize();
                    n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(7, 0)) + (size + DataWriter.computeRawVarint32Size(size));
                }
            }
        }
        // Each text field adds nothing at its default. Otherwise it adds a tag varint, a varint
        // prefix and the encoded length, for example 1 + 1 + 36 = 38 for a 36-byte value with a
        // one-byte tag and a one-byte prefix.
        if (!this.adUnitId.equals("")) {
            String adUnitId = this.adUnitId;
            int computeStringSizeNoTag = DataWriter.encodedLength(adUnitId);
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(9, 0)) + (computeStringSizeNoTag + DataWriter.computeRawVarint32Size(computeStringSizeNoTag));
        }
        if (!this.requestId.equals("")) {
            String requestId = this.requestId;
            int computeStringSizeNoTag2 = DataWriter.encodedLength(requestId);
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(10, 0)) + (computeStringSizeNoTag2 + DataWriter.computeRawVarint32Size(computeStringSizeNoTag2));
        }
        // The test is against "0", not "", so an empty mode counts as present with a zero-length
        // payload.
        if (!this.mode.equals("0")) {
            String mode = this.mode;
            int computeStringSizeNoTag3 = DataWriter.encodedLength(mode);
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(12, 0)) + (computeStringSizeNoTag3 + DataWriter.computeRawVarint32Size(computeStringSizeNoTag3));
        }
        if (!this.sessionId.equals("")) {
            String sessionId = this.sessionId;
            int computeStringSizeNoTag4 = DataWriter.encodedLength(sessionId);
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(13, 0)) + (computeStringSizeNoTag4 + DataWriter.computeRawVarint32Size(computeStringSizeNoTag4));
        }
        // The scale is compared by bit pattern, so -0.0f counts as set while +0.0f adds nothing. A
        // set scale adds its tag plus a fixed 4 bytes, whatever its value.
        if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(0.0f)) {
            n += DataWriter.computeRawVarint32Size(NumberEncoder.makeTag(15, 0)) + 4;
        }
        // keywords and names use the same per-entry sum as tags but charge two tag bytes per
        // non-null entry. Two one-byte keywords with one-byte prefixes add (1+1) + (1+1) + 4 = 8.
        if (this.keywords != null && this.keywords.length > 0) {
            int n4 = 0;
            int n5 = 0;
            for (int i = 0; i < this.keywords.length; i++) {
                String str2 = this.keywords[i];
                if (str2 != null) {
                    n4++;
                    int computeStringSizeNoTag5 = DataWriter.encodedLength(str2);
                    n5 += DataWriter.computeRawVarint32Size(computeStringSizeNoTag5) + computeStringSizeNoTag5;
                }
            }
            n = n + n5 + n4 * 2;
        }
        if (this.names != null && this.names.length > 0) {
            int n6 = 0;
            int n7 = 0;
            for (int i = 0; i < this.names.length; i++) {
                String s = this.names[i];
                if (s != null) {
                    n6++;
                    int computeStringSizeNoTag6 = DataWriter.encodedLength(s);
                    n7 += DataWriter.computeRawVarint32Size(computeStringSizeNoTag6) + computeStringSizeNoTag6;
                }
            }
            n = n + n7 + n6 * 2;
        }
        return n;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdRequestMessage)) {
            return false;
        }
        // The eight arrays are checked first through ProtoEquality.arraysEqual, then the four
        // strings, then the scale bits, then keywords, and last the unknown-field data. The first
        // mismatch returns false.
        final AdRequestMessage adRequestMessage = (AdRequestMessage)o;
        if (!ProtoEquality.arraysEqual(this.names, adRequestMessage.names)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.tags, adRequestMessage.tags)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.slots, adRequestMessage.slots)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.sizes, adRequestMessage.sizes)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.banners, adRequestMessage.banners)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.interstitials, adRequestMessage.interstitials)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.videos, adRequestMessage.videos)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.nativeSlots, adRequestMessage.nativeSlots)) {
            return false;
        }
        // A null string equals only another null. A non-null string is compared with
        // String.equals, so "" and null differ.
        if (this.adUnitId == null) {
            if (adRequestMessage.adUnitId != null) {
                return false;
            }
        }
        else if (!this.adUnitId.equals(adRequestMessage.adUnitId)) {
            return false;
        }
        if (this.requestId == null) {
            if (adRequestMessage.requestId != null) {
                return false;
            }
        }
        else if (!this.requestId.equals(adRequestMessage.requestId)) {
            return false;
        }
        if (this.mode == null) {
            if (adRequestMessage.mode != null) {
                return false;
            }
        }
        else if (!this.mode.equals(adRequestMessage.mode)) {
            return false;
        }
        if (this.sessionId == null) {
            if (adRequestMessage.sessionId != null) {
                return false;
            }
        }
        else if (!this.sessionId.equals(adRequestMessage.sessionId)) {
            return false;
        }
        // Comparing bits makes NaN equal NaN and keeps 0.0f and -0.0f apart, the same bits that
        // hashCode uses.
        if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(adRequestMessage.scale)) {
            return false;
        }
        if (!ProtoEquality.arraysEqual(this.keywords, adRequestMessage.keywords)) {
            return false;
        }
        return this.unknownFieldDataEquals(adRequestMessage);
    }

    @Override
    public final int hashCode() {
        // The hash starts at 527 and, for each of seventeen fields, multiplies the running value
        // by 31 and adds that field's hash. Null strings and a null location add 0, testMode adds
        // 1231 or 1237, and scale adds its raw bits.
        final int n2 = ((((((((((((((((527 + ProtoEquality.arrayHashCode(this.names)) * 31 + ProtoEquality.arrayHashCode(this.tags)) * 31 + ProtoEquality.arrayHashCode(this.slots)) * 31 + ProtoEquality.arrayHashCode(this.sizes)) * 31 + ProtoEquality.arrayHashCode(this.banners)) * 31 + ProtoEquality.arrayHashCode(this.interstitials)) * 31 + ProtoEquality.arrayHashCode(this.videos)) * 31 + ProtoEquality.arrayHashCode(this.nativeSlots)) * 31 + ((this.adUnitId == null) ? 0 : this.adUnitId.hashCode())) * 31 + ((this.requestId == null) ? 0 : this.requestId.hashCode())) * 31 + ((this.mode == null) ? 0 : this.mode.hashCode())) * 31 + ((this.sessionId == null) ? 0 : this.sessionId.hashCode())) * 31 + ((this.location == null) ? 0 : this.location.hashCode())) * 31 + Float.floatToIntBits(this.scale)) * 31 + (this.testMode ? 1231 : 1237)) * 31 + ProtoEquality.arrayHashCode(this.keywords)) * 31 + this.version;
        // The unknown-field hash goes in last, after one more multiply by 31.
        return n2 * 31 + this.unknownFieldDataHashCode();
    }
}
