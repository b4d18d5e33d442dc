/*
 * Draws every SDK image at run time from its name alone. getImageBitMapData returns either a small
 * dark bar bitmap or a 48-pixel round button labelled with a word cut from the name. getSelector
 * builds three such buttons into one state drawable. The word helper and the button painter are
 * shared by both paths, and no image is cached, so each call allocates new bitmaps.
 */
package com.bellemex.internal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Locale;

/**
 * The SDK's images, drawn in code as plain placeholders: a bar or background is a solid dark
 * strip; a button is a solid round shape with its word on it, dark when usable, blue when pressed
 * and light grey when it can't be used.
 */
public final class ImageUtils {
    private static final int SIZE = 48;

    private ImageUtils() {
    }

    /** The image of the given name, e.g. "newplayicon" or "videoViewControlbarBackground". */
    public static Bitmap getImageBitMapData(String name) {
        // Lowercasing first lets "videoViewControlbarBackground" match "background". Any name
        // containing "bar" or "background" anywhere takes the bar branch. name must be non-null
        // because it is lowercased before any check.
        String key = name.toLowerCase(Locale.US);
        if (key.contains("background") || key.contains("bar")) {
            Bitmap bar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bar.eraseColor(Color.rgb(34, 34, 34));
            return bar;
        }
        // Example: "closemodalicon" has no "new", loses "icon" to become "closemodal", then loses
        // "modal" and is labelled "close".
        String word = key.replace("new", "").replace("icon", "").replace("modal", "");
        return button(word, Color.rgb(51, 51, 51), Color.WHITE);
    }

    /** A drawable that shows the normal, pressed or disabled image of a button by its state. */
    public static Drawable getSelector(Context context, String normal, String pressed, String disabled) {
        StateListDrawable selector = new StateListDrawable();
        // Order matters because a StateListDrawable shows the first state set that matches, and
        // the empty set matches every state. Disabled is therefore checked before pressed, and the
        // normal image is added last.
        selector.addState(new int[]{-android.R.attr.state_enabled},
                new BitmapDrawable(context.getResources(), button(word(disabled), Color.rgb(204, 204, 204), Color.rgb(102, 102, 102))));
        selector.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(context.getResources(), button(word(pressed), Color.rgb(25, 118, 210), Color.WHITE)));
        selector.addState(new int[]{},
                new BitmapDrawable(context.getResources(), button(word(normal), Color.rgb(51, 51, 51), Color.WHITE)));
        return selector;
    }

    /** "pressedBrowserBack" gives "back", "activeWidespacelogo" gives "logo". */
    private static String word(String name) {
        // Example: "inactiveBrowserForward" loses "inactiveBrowser" and becomes "forward".
        // "normalAppLogo" loses "normal", becomes "applogo" and is then cut to "logo".
        String key = name.replaceFirst("^(active|inactive|pressed|normal|disabled)(Browser)?", "").toLowerCase(Locale.US);
        return key.endsWith("logo") ? "logo" : key;
    }

    private static Bitmap button(String word, int fill, int textColor) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fill);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11);
        // A radius of SIZE/2 makes the circle fill the 48-pixel square. The text baseline sits 4
        // pixels below the centre (y = 28), so the 11-pixel text looks roughly centred vertically.
        canvas.drawText(word, SIZE / 2f, SIZE / 2f + 4, paint);
        return bitmap;
    }
}
