/*
 * TLV value with tag 22, the ASN.1 universal tag for IA5String, encoded through Tlv.wrapValue.
 */
package unnamed;

public final class Ia5StringValue extends Tlv {
    String value;

    public Ia5StringValue(String value) {
        super((short) 22);
        this.value = value;
    }

    public Ia5StringValue(byte[] data) {
        super((short) 22);
        this.value = new String(data);
    }

    public final byte[] toBytes() {
        // getBytes uses the platform default charset.
        return super.wrapValue(this.value.getBytes());
    }
}
