/*
 * Wraps Android platform calls behind one entry point that picks a code path by API level. Most
 * methods compare Build.VERSION.SDK_INT with a threshold, then either delegate to a
 * ParcelConverter helper or call an older API directly; a few delegate whatever the level. A
 * separate group of checks reads the apiLevel field of a supplied TypefaceProvider instead of the
 * running device. One ConfigHolder is created when the class loads and handed out by getHolder.
 */
package ads2;

import com.amazon.device.ads.TypefaceProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.amazon.device.ads.AdActivity;

import com.amazon.device.ads.ParcelConverter;

public final class AsyncTaskHelper {
    /**
     * Built during class initialization with a fresh TypefaceProvider; getHolder returns this same
     * instance each time, since nothing here reassigns it.
     */
    private static ConfigHolder holder = new ConfigHolder(new TypefaceProvider());

    public static ConfigHolder getHolder() {
        return holder;
    }

    /**
     * Reads the running device's level: on API 19, isSdkAtLeast(16) is true and isSdkAtLeast(21)
     * is false.
     */
    public static boolean isSdkAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    /**
     * These checks compare the provider's apiLevel field, not the device, so they answer for
     * whatever level that provider holds.
     */
    public static boolean isApiAtLeast(TypefaceProvider holder, int api) {
        return holder.apiLevel >= api;
    }

    public static boolean isApiAtMost(TypefaceProvider holder, int api) {
        return holder.apiLevel <= api;
    }

    public static boolean isApiEqual(TypefaceProvider holder, int api) {
        return holder.apiLevel == api;
    }

    public static boolean isApiInRange(TypefaceProvider holder) {
        // Inclusive at both ends: apiLevel 11, 12 and 13 give true, while 10 and 14 give false.
        return isApiAtLeast(holder, 11) && isApiAtMost(holder, 13);
    }

    public static BitmapDrawable createBitmapDrawable(Resources res, String filePath) {
        // Below API 5 the Resources argument goes unused and the path-only constructor is called.
        if (isSdkAtLeast(5)) {
            return ParcelConverter.createBitmapDrawable(res, filePath);
        }
        return new BitmapDrawable(filePath);
    }

    public static boolean isDatabaseCorrupt(SQLiteException e) {
        return ParcelConverter.isDatabaseCorrupt(e);
    }

    public static final void configureWebView(WebView webView) {
        ParcelConverter.configureWebView(webView);
    }

    public static final class ConfigHolder {
        final TypefaceProvider config;

        public ConfigHolder(TypefaceProvider config) {
            this.config = config;
        }

        /**
         * Inner rather than static, so each instance needs an enclosing ConfigHolder, which it
         * keeps in outer.
         */
        public final class WebSettingsHolder {
            final WebSettings settings;
            ConfigHolder outer = ConfigHolder.this;

            public WebSettingsHolder(WebSettings settings) {
                this.settings = settings;
            }
        }
    }

    public static String getProcessName(Context context) {
        return ParcelConverter.getProcessName(context);
    }

    public static void applyEdits(SharedPreferences.Editor editor) {
        ParcelConverter.applyEdits(editor);
    }

    public static void setButtonAlpha(ImageButton button, int alpha) {
        if (isSdkAtLeast(16)) {
            ParcelConverter.setButtonAlpha(button, alpha);
        } else {
            button.setAlpha(alpha);
        }
    }

    public static int getDisplayOrientation(Display display) {
        if (isSdkAtLeast(8)) {
            return ParcelConverter.getDisplayOrientation(display);
        }
        return display.getOrientation();
    }

    public static <T> void executeTask(BillingTasks.BillingRequest<T, ?, ?> task, T... params) {
        // From API 11 the task and its params go to ParcelConverter; earlier devices call the
        // task's own execute.
        if (isSdkAtLeast(11)) {
            ParcelConverter.executeTask(task, params);
        } else {
            task.execute(params);
        }
    }

    public static void configureAdActivity(AdActivity activity) {
        // The two checks are independent, so on API 16 and later both configurations run, the API
        // 11 one first.
        if (isSdkAtLeast(11)) {
            ParcelConverter.configureAdActivityApi11(activity);
        }
        if (isSdkAtLeast(16)) {
            ParcelConverter.configureAdActivityApi16(activity);
        }
    }

    public static void loadUrl(WebView webView, String url) {
        ParcelConverter.loadUrl(webView, url);
    }

    public static void initPlatformState() {
        if (isSdkAtLeast(19)) {
            ParcelConverter.initPlatformState();
        }
    }

    public static void configureWindow(Window window) {
        if (isSdkAtLeast(11)) {
            ParcelConverter.configureWindow(window);
        }
    }
}
