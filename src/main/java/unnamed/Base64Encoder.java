/*
 * Encodes bytes as standard Base64 text: each input byte is placed in a three-byte group, its bits
 * are split across 6-bit table lookups, and any last partial group is padded with '='.
 */
package unnamed;

public final class Base64Encoder {
    private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static byte[] table = new byte[64];

    static {
        for (int i = 0; i < 64; i++) {
            table[i] = (byte) alphabet.charAt(i);
        }
    }

    public static String encode(byte[] data) {
        byte previous = 0;
        // Four output characters per started group of three bytes; for 4 input bytes, (4 + 2) / 3
        // = 2 groups, so 8 characters.
        byte[] out = new byte[((data.length + 2) / 3) << 2];
        int length = data.length;
        int phase = 0;
        int pos = 0;
        for (int i = 0; i < length; i++) {
            byte current = data[i];
            phase++;
            // phase counts bytes in the current group, and previous carries the low bits the prior
            // byte has not yet emitted; the & masks drop the sign extension of negative bytes.
            switch (phase) {
                case 1:
                    out[pos] = table[(current >> 2) & 63];
                    pos++;
                    break;
                case 2:
                    out[pos] = table[((previous << 4) & 48) | ((current >> 4) & 15)];
                    pos++;
                    break;
                case 3:
                    out[pos] = table[((previous << 2) & 60) | ((current >> 6) & 3)];
                    pos++;
                    out[pos] = table[current & 63];
                    pos++;
                    phase = 0;
                    break;
            }
            previous = current;
        }
        // pad the last group with '='
        switch (phase) {
            // One byte left over: its low two bits make one character, then two '=' (ASCII 61);
            // with two bytes left over, one '=' follows.
            case 1:
                out[pos] = table[(previous << 4) & 48];
                pos++;
                out[pos] = 61;
                out[pos + 1] = 61;
                break;
            case 2:
                out[pos] = table[(previous << 2) & 60];
                pos++;
                out[pos] = 61;
                break;
        }
        return new String(out);
    }
}
