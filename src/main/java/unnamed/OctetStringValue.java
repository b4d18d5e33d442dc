/*
 * TLV value with tag 4, the ASN.1 OCTET STRING tag, wrapping the given bytes as they are.
 */
package unnamed;

public final class OctetStringValue extends Tlv {
    byte[] value;

    public OctetStringValue(byte[] data) {
        super((short) 4);
        // Keeps the caller's array, so later changes to it show up in toBytes.
        this.value = data;
    }

    public final byte[] toBytes() {
        return super.wrapValue(this.value);
    }
}
