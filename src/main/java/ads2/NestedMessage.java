/*
 * Holds a protobuf-style message with int, string, boolean, long, repeated-message and
 * repeated-int fields, and computes its encoded size, equality and hash from them. The constructor
 * gives every field a default and points all four repeated-message fields at one shared
 * zero-length array from emptyArray. computeSerializedSize adds a field only when it differs from
 * its default, except type, which is always counted. equals and hashCode walk the same fields in a
 * fixed order and finish with the unknown-field data handled by ExtendableMessage.
 */
package ads2;

public final class NestedMessage extends ExtendableMessage<NestedMessage>
{

    public static NestedMessage[] emptyArray()
    {
        // Double-checked locking: the volatile EMPTY is read first without the lock, then
        // rechecked under ProtoEquality.LOCK, so concurrent first callers all get a single
        // instance.
        if(EMPTY == null)
            synchronized(ProtoEquality.LOCK)
            {
                if(EMPTY == null)
                    EMPTY = new NestedMessage[0];
            }
        return EMPTY;
    }

    public NestedMessage()
    {
        // These defaults are the values computeSerializedSize skips, so empty strings, a zero
        // timestamp, false booleans and empty arrays add no bytes. The exception is type, which
        // starts at 1 and is still counted.
        type = 1;
        name = "";
        children = emptyArray();
        items = emptyArray();
        extras = emptyArray();
        title = "";
        description = "";
        timestamp = 0L;
        flag = false;
        entries = emptyArray();
        codes = NumberEncoder.EMPTY_INTS;
        enabled = false;
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize()
    {
        int i;
        int j;
        int i1;
        int j1;
        int k1;
        // Field 1 is always counted. A negative type costs 10 bytes because it is sign-extended to
        // a 64-bit varint; otherwise it costs its varint length, so the default type 1 adds the
        // tag size plus one byte.
        i = super.computeSerializedSize() + DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(1, 0)) + (type < 0 ? 10 : DataWriter.computeInt32SizeNoTag(type));
        // Each string costs its tag, a varint length prefix and its encoded bytes. For example,
        // name "ab" with encoded length 2 adds 1 + 1 + 2 = 4 bytes when its tag fits one byte.
        if(!name.equals(""))
        {
            String s = name;
            int len = DataWriter.encodedLength(s);
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(2, 0)) + (DataWriter.computeInt32SizeNoTag(len) + len);
        }
        // Each non-null nested message costs its tag, a varint prefix holding its own serialized
        // size, and that size. Null elements are skipped, and the same pattern repeats for items,
        // extras and entries.
        if(children != null && children.length > 0)
        {
            for(j = 0; j < children.length; j++)
            {
                MessageLite messagelite = children[j];
                if(messagelite != null)
                {
                    k1 = DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(3, 0));
                    i1 = messagelite.getSerializedSize();
                    i = k1 + (DataWriter.computeInt32SizeNoTag(i1) + i1) + i;
                }
            }

        }
        if(items != null && items.length > 0)
        {
            for(int k = 0; k < items.length; k++)
            {
                MessageLite messagelite1 = items[k];
                if(messagelite1 != null)
                {
                    k1 = DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(4, 0));
                    j1 = messagelite1.getSerializedSize();
                    i = k1 + (DataWriter.computeInt32SizeNoTag(j1) + j1) + i;
                }
            }

        }
        if(extras != null && extras.length > 0)
        {
            for(int l = 0; l < extras.length; l++)
            {
                MessageLite messagelite2 = extras[l];
                if(messagelite2 != null)
                {
                    k1 = DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(5, 0));
                    j1 = messagelite2.getSerializedSize();
                    i = k1 + (DataWriter.computeInt32SizeNoTag(j1) + j1) + i;
                }
            }

        }
        if(!title.equals(""))
        {
            String s1 = title;
            int len = DataWriter.encodedLength(s1);
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(6, 0)) + (DataWriter.computeInt32SizeNoTag(len) + len);
        }
        if(!description.equals(""))
        {
            String s2 = description;
            int len = DataWriter.encodedLength(s2);
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(7, 0)) + (DataWriter.computeInt32SizeNoTag(len) + len);
        }
        // A nonzero timestamp adds its tag plus the varint length of the 64-bit value.
        if(timestamp != 0L)
        {
            long l1 = timestamp;
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(8, 0)) + DataWriter.computeInt64Size(l1);
        }
        // Booleans take one value byte after their tag, so a true enabled or flag adds the tag
        // size plus one.
        if(enabled)
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(9, 0)) + 1;
        // Each element of codes adds its varint length, or 10 bytes if negative, plus one tag
        // byte. For example, codes {1, 300} gives 1 + 2 data bytes plus 2 tag bytes, which is 5.
        if(codes != null && codes.length > 0)
        {
            k1 = 0;
            for(int i2 = 0; i2 < codes.length; i2++)
            {
                j1 = codes[i2];
                k1 += j1 < 0 ? 10 : DataWriter.computeInt32SizeNoTag(j1);
            }

            i = i + k1 + codes.length * 1;
        }
        if(entries != null && entries.length > 0)
        {
            for(int j2 = 0; j2 < entries.length; j2++)
            {
                MessageLite messagelite3 = entries[j2];
                if(messagelite3 != null)
                {
                    k1 = DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(11, 0));
                    j1 = messagelite3.getSerializedSize();
                    i = k1 + (DataWriter.computeInt32SizeNoTag(j1) + j1) + i;
                }
            }

        }
        if(flag)
            i += DataWriter.computeInt32SizeNoTag(NumberEncoder.makeTag(12, 0)) + 1;
        return i;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Returns early on identity, then compares fields in turn. Strings are compared
        // null-tolerantly, arrays go through ProtoEquality, and unknown fields come last.
        if(obj == this)
            return true;
        if(!(obj instanceof NestedMessage))
            return false;
        obj = (NestedMessage)obj;
        if(type != ((NestedMessage) (obj)).type)
            return false;
        if(name == null)
        {
            if(((NestedMessage) (obj)).name != null)
                return false;
        } else
        if(!name.equals(((NestedMessage) (obj)).name))
            return false;
        if(!ProtoEquality.equals(children, ((NestedMessage) (obj)).children))
            return false;
        if(!ProtoEquality.equals(items, ((NestedMessage) (obj)).items))
            return false;
        if(!ProtoEquality.equals(extras, ((NestedMessage) (obj)).extras))
            return false;
        if(title == null)
        {
            if(((NestedMessage) (obj)).title != null)
                return false;
        } else
        if(!title.equals(((NestedMessage) (obj)).title))
            return false;
        if(description == null)
        {
            if(((NestedMessage) (obj)).description != null)
                return false;
        } else
        if(!description.equals(((NestedMessage) (obj)).description))
            return false;
        if(timestamp != ((NestedMessage) (obj)).timestamp)
            return false;
        if(flag != ((NestedMessage) (obj)).flag)
            return false;
        if(!ProtoEquality.equals(entries, ((NestedMessage) (obj)).entries))
            return false;
        if(!ProtoEquality.equals(codes, ((NestedMessage) (obj)).codes))
            return false;
        if(enabled != ((NestedMessage) (obj)).enabled)
            return false;
        return unknownFieldsEqual((NestedMessage) (obj));
    }

    @Override
    public final int hashCode()
    {
        // Starts from 527 (17 * 31) and multiplies by 31 before adding each field. The timestamp
        // is folded to an int by XORing its two halves, and booleans map to 1231 and 1237 as
        // Boolean.hashCode does.
        return ((((((((((((type + 527) * 31 + (name == null ? 0 : name.hashCode())) * 31 + ProtoEquality.hashCode(children)) * 31 + ProtoEquality.hashCode(items)) * 31
                + ProtoEquality.hashCode(extras)) * 31 + (title == null ? 0 : title.hashCode())) * 31 + (description == null ? 0 : description.hashCode())) * 31
                + (int)(timestamp ^ timestamp >>> 32)) * 31 + (flag ? 1231 : 1237)) * 31 + ProtoEquality.hashCode(entries)) * 31 + ProtoEquality.hashCode(codes)) * 31
                + (enabled ? 1231 : 1237)) * 31 + unknownHashCode();
    }

    /**
     * These fields are public, and computeSerializedSize calls equals on name, title and
     * description directly, so none of those three may be null when the size is computed.
     */
    public int type;
    public String name;
    public NestedMessage children[];
    public NestedMessage items[];
    public NestedMessage extras[];
    public String title;
    public String description;
    public long timestamp;
    public boolean flag;
    public NestedMessage entries[];
    public int codes[];
    public boolean enabled;
    /**
     * Shared zero-length array; volatile so the unlocked read in emptyArray sees a fully published
     * instance.
     */
    private static volatile NestedMessage EMPTY[];
}
