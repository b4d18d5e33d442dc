/*
 * Helpers for the speech client. They convert tagged value maps and lists into the recorder's
 * parameter and array objects, prefix log messages with a class name, read build details and app
 * identifiers, and flag the emulator. toBundle and toBundleArray call each other to copy nested
 * values, and the instance methods read the ApplicationInfo of the stored Context.
 */
package ads2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AudioListener;
import unnamed.RecorderHolder;
import unnamed.ValueArray;
import unnamed.ValueSnapshot;
import unnamed.VersionInfo;

public final class SpeechUtils {
    public final Context context;
    public boolean emulator;

    /**
     * Copies each map entry into a new parameter object according to the snapshot's type tag: 0
     * string, 1 int, 2 nested map, 3 list, 4 bytes; entries with any other tag are skipped. Keys
     * must be strings and values ValueSnapshot, or the casts throw ClassCastException.
     */
    public static AudioListener toBundle(final RecorderHolder recorderHolder, final HashMap hashMap) {
        final AudioListener bundle = recorderHolder.handle.newParams();
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            final String s = (String) entry.getKey();
            final ValueSnapshot valueSnapshot = (ValueSnapshot) entry.getValue();
            switch (valueSnapshot.type) {
                default: {
                    continue;
                }
                case 0: {
                    bundle.put(s, valueSnapshot.stringValue);
                    continue;
                }
                case 1: {
                    bundle.put(s, valueSnapshot.intValue);
                    continue;
                }
                case 2: {
                    // Nesting is copied by recursion, so its depth is bounded only by the call
                    // stack.
                    bundle.put(s, toBundle(recorderHolder, valueSnapshot.mapValue));
                    continue;
                }
                case 3: {
                    bundle.put(s, toBundleArray(recorderHolder, valueSnapshot.listValue));
                    continue;
                }
                case 4: {
                    bundle.put(s, valueSnapshot.bytesValue);
                    continue;
                }
            }
        }
        return bundle;
    }

    /**
     * List counterpart of toBundle, using the same tags; an element with an unknown tag is left
     * out, so the array can be shorter than the list.
     */
    private static ValueArray toBundleArray(final RecorderHolder recorderHolder, final ArrayList list) {
        final ValueArray array = recorderHolder.handle.newArray();
        final Iterator<ValueSnapshot> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ValueSnapshot valueSnapshot = iterator.next();
            switch (valueSnapshot.type) {
                default: {
                    continue;
                }
                case 0: {
                    array.add(valueSnapshot.stringValue);
                    continue;
                }
                case 1: {
                    array.add(valueSnapshot.intValue);
                    continue;
                }
                case 2: {
                    array.add(toBundle(recorderHolder, valueSnapshot.mapValue));
                    continue;
                }
                case 3: {
                    array.add(toBundleArray(recorderHolder, valueSnapshot.listValue));
                    continue;
                }
                case 4: {
                    array.add(valueSnapshot.bytesValue);
                    continue;
                }
            }
        }
        return array;
    }

    public SpeechUtils(final Context context) {
        this.context = context;
        // Flags an emulator when Build.PRODUCT is exactly "sdk".
        this.emulator = Build.PRODUCT.equals("sdk");
    }

    public static String getBuild() {
        return BuildInfo.getInstance().getBuild();
    }

    public static void logError(final Object o, final String s) {
        formatMessage(o, s);
    }

    public static void logWarning(final Object o, final String s) {
        formatMessage(o, s);
    }

    public static String getPlatform() {
        return BuildInfo.getInstance().getPlatform();
    }

    public static void logInfo(final Object o, final String s) {
        formatMessage(o, s);
    }

    public static String getVersion() {
        return BuildInfo.getInstance().getVersion();
    }

    /**
     * Prefixes the message with the simple class name of o when VersionInfo.debugEnabled is false
     * and o is not null; otherwise the message is returned unchanged. The name is cut after its
     * last '.', so "ads2.TranscriptionParser" gives "TranscriptionParser: " followed by the
     * message, while a name ending in '.' is kept whole.
     */
    public static String formatMessage(final Object o, final String s) {
        if (!VersionInfo.debugEnabled && o != null) {
            String substring;
            final String s2 = substring = o.getClass().getName();
            if (s2 != null && s2.length() != 0) {
                substring = s2;
                final int lastIndex = s2.lastIndexOf(46);
                if (lastIndex >= 0 && lastIndex + 1 < substring.length()) {
                    substring = substring.substring(lastIndex + 1);
                }
                return substring + ": " + s;
            }
            return s;
        }
        return s;
    }

    public static String getLocale() {
        return BuildInfo.getInstance().getLocale();
    }

    /**
     * Prefers the application's name and otherwise uses the last dot-separated part of the package
     * name, so "a.b.c" gives "c". A package name without a dot, a missing name or an encoding
     * failure gives an empty array.
     */
    public final byte[] getAppNameBytes() {
        try {
            final ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            if (applicationInfo.name != null) {
                return applicationInfo.name.getBytes("UTF-8");
            }
            if (applicationInfo.packageName != null) {
                final String[] split = applicationInfo.packageName.split("\\.");
                if (split.length > 1) {
                    return split[split.length - 1].getBytes("UTF-8");
                }
            }
        }
        catch (UnsupportedEncodingException ex) {}
        return new byte[0];
    }

    /**
     * UTF-8 bytes of the package name, or an empty array when it is null or encoding fails.
     */
    public final byte[] getPackageNameBytes() {
        try {
            final ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            if (applicationInfo.packageName != null) {
                return applicationInfo.packageName.getBytes("UTF-8");
            }
        }
        catch (UnsupportedEncodingException ex) {}
        return new byte[0];
    }
}
