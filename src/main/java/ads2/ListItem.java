/*
 * Holds the data of one menu row and its tap handler.
 */
package ads2;

import android.graphics.drawable.Drawable;

/**
 * One menu row: an icon from a resource or a drawable, a title and an optional subtitle (0 for
 * none), and the handler run when the row is tapped.
 */
public final class ListItem {
    /**
     * Used only when icon is null.
     */
    public int iconRes;
    public Drawable icon;
    /**
     * 0 shows no title; the drawable constructor leaves it at 0.
     */
    public int titleRes;
    public int subtitleRes;
    public ClickHandler handler;

    public interface ClickHandler {
        void onSelected();
    }

    public ListItem(int iconRes, int titleRes, ClickHandler handler) {
        this(iconRes, titleRes, 0, handler);
    }

    public ListItem(int iconRes, int titleRes, int subtitleRes, ClickHandler handler) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.handler = handler;
    }

    /**
     * Leaves titleRes and subtitleRes at 0, so the row shows only the icon.
     */
    public ListItem(Drawable icon, ClickHandler handler) {
        this.icon = icon;
        this.handler = handler;
    }
}
