// Stand-in for a key holder of the bundled SDKs: a base keeping key bytes, and a codec that gives a text's bytes as they stand.
package ads2;

import java.nio.charset.StandardCharsets;

final class CipherSupport {
    abstract static class KeyCipherBase {
        final byte[] keyBytes;

        KeyCipherBase(byte[] keyBytes) {
            this.keyBytes = keyBytes;
        }

        protected abstract byte[] getKeyBytes();
    }

    static final class StringCodec {
        static byte[] decode(String text) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
    }
}
