/*
 * Describes an icon by name, resource id and pixel size. fromResource looks up the app icon's
 * resource and decodes only its bounds, so no pixel data is loaded; the name is stored as given
 * and does not choose the resource. A null name, or any exception during lookup or decoding,
 * yields null.
 */
package ads2;

import android.content.Context;
import android.graphics.BitmapFactory;

public final class IconInfo {

    public final String name;
    public final int resId;
    public final int width;
    public final int height;

    private IconInfo(String name, int resId, int width, int height) {
        this.name = name;
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    public static IconInfo fromResource(Context context, String name) {
        IconInfo info = null;
        if (name != null) {
            try {
                int resource = CommonUtils.getAppIconResourceId(context);
                Logging.getLogger();
                // Only the bounds are decoded, not the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), resource, options);
                info = new IconInfo(name, resource, options.outWidth, options.outHeight);
            } catch (Exception e) {
                Logging.getLogger();
            }
        }
        return info;
    }
}
