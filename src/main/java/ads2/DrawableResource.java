/*
 * Each constant is a pair of fill and mark colours. createDrawable renders the pair into a new
 * density-scaled bitmap on every call, with no caching.
 */
package ads2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Images the ad adapters draw in code: the full-screen ad's close button, a round placeholder with
 * an "X", white when up and grey when held down.
 */
public enum DrawableResource {
    INTERSTITIAL_CLOSE_BUTTON_NORMAL(Color.WHITE, Color.BLACK),
    INTERSTITIAL_CLOSE_BUTTON_PRESSED(Color.rgb(153, 153, 153), Color.WHITE);

    private final int fill;
    private final int mark;

    DrawableResource(int fill, int mark) {
        this.fill = fill;
        this.mark = mark;
    }

    /** A 30 dp button for the screen density of the context. */
    public Drawable createDrawable(Context context) {
        Resources res = context.getResources();
        // Converts 30 dp to pixels: a density of 2.0 gives 60 px, and a density of 1.5 gives 45
        // px.
        int size = Math.round(30 * res.getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fill);
        // A circle of radius size/2, centred in the bitmap, fills the whole square.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(mark);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size * 0.6f);
        // Align.CENTER centres the X horizontally, and placing the baseline at 71% of the height
        // sets the 0.6-size text roughly in the vertical middle.
        canvas.drawText("X", size / 2f, size * 0.71f, paint);
        return new BitmapDrawable(res, bitmap);
    }
}
