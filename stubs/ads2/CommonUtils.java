// Stand-in for Fabric's common helpers: app icon, installer, device id, hashing and stream reading.
package ads2;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads app and device facts from the Context; createIdFrom drops null parts, strips dashes,
 * lowercases and joins the rest, then returns its SHA-1 as lowercase hex, or null when nothing is
 * left.
 */
final class CommonUtils {
    private CommonUtils() {
    }

    static int getAppIconResourceId(Context context) {
        return context.getApplicationInfo().icon;
    }

    static String getUniqueSource(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    static String getDeviceValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String createIdFrom(String[] parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                joined.append(part.replace("-", "").toLowerCase());
            }
        }
        if (joined.length() == 0) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing to do.
            }
        }
    }
}
