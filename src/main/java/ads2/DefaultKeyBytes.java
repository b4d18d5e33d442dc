/*
 * Key cipher subclass whose getKeyBytes returns a constant decoded by StringCodec rather than
 * anything it stores.
 */
package ads2;

final class DefaultKeyBytes extends CipherSupport.KeyCipherBase {
    DefaultKeyBytes(byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected final byte[] getKeyBytes() {
        return CipherSupport.StringCodec.decode("");
    }
}
