// Stand-in for Amazon's per-API-level platform helpers (a different class from unnamed.ParcelConverter); each hands on to the framework call.
package com.amazon.device.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import ads2.BillingTasks;

public final class ParcelConverter {
    private ParcelConverter() {
    }

    public static BitmapDrawable createBitmapDrawable(Resources resources, String filePath) {
        return new BitmapDrawable(resources, filePath);
    }

    public static boolean isDatabaseCorrupt(SQLiteException e) {
        return e instanceof SQLiteDatabaseCorruptException;
    }

    public static void configureWebView(WebView webView) {
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static void applyEdits(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void setButtonAlpha(ImageButton button, int alpha) {
        button.setImageAlpha(alpha);
    }

    public static int getDisplayOrientation(Display display) {
        return display.getRotation();
    }

    @SafeVarargs
    public static <T> void executeTask(BillingTasks.BillingRequest<T, ?, ?> task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static void configureAdActivityApi11(AdActivity activity) {
    }

    public static void configureAdActivityApi16(AdActivity activity) {
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void initPlatformState() {
    }

    public static void configureWindow(Window window) {
    }
}
