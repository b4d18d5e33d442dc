/*
 * Abstract signer contract whose static methods forward to one shared HmacSha1Signer instance
 * created at class load.
 */
package unnamed;

import ads2.HmacSha1Signer;

public abstract class CryptoFacade {

    private static HmacSha1Signer delegate = new HmacSha1Signer();

    // Operations

    public static String describe() {
        return delegate.getAlgorithm();
    }

    public abstract byte[] apply(byte[] data, byte[] key);
    public abstract String getAlgorithm();

    public static byte[] compute(byte[] data, byte[] key) {
        return delegate.apply(data, key);
    }
}
