/*
 * Macro that reads one Android secure setting, whose key name is rebuilt at runtime from a byte
 * table. It returns the setting, or an absent value when the setting is missing. It is marked
 * cacheable, so callers may reuse the first result.
 */
package ads2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.Map;

final class MobileAdwordsUniqueIdMacro extends Macro {

    private final Context context;
    private static final byte[] encodedName = {107, 19, -116, -113, 11, -12, 12, -5, -8, -7, -7, 8, -7};
    private static final String FUNCTION_ID = FunctionType.MOBILE_ADWORDS_UNIQUE_ID.toString();

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> params) {
        ContentResolver resolver = context.getContentResolver();

        int keyLen = 10;
        int keyStart = 0;
        byte[] src = encodedName;
        int srcPos = 3;
        byte[] result = new byte[keyLen];
        int resultPos = keyStart;
        int key = 0x61;
        // Fills ten bytes starting from the running value 0x61. Each later byte adds the next
        // table entry plus 2, so table entries 4 through 12 are read, and the loop exits once the
        // buffer is full without reading past the table.
        while (true) {
            result[resultPos++] = (byte) key;
            srcPos++;
            if (resultPos == keyLen) {
                break;
            }
            key += src[srcPos] + 2;
        }

        // The String constructor with a high byte of 0 maps each byte b to the char b & 0xFF.
        String uniqueId = Settings.Secure.getString(resolver, new String(result, 0).intern());
        if (uniqueId == null) {
            return Values.absent();
        } else {
            return Values.of(uniqueId);
        }
    }

    public MobileAdwordsUniqueIdMacro(Context context) {
        super(FUNCTION_ID);
        this.context = context;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
