package ads2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Action bar metrics read from the context's resources.
 */
public final class ActionBarMetrics {
    public Context context;

    public ActionBarMetrics() {
    }

    public ActionBarMetrics(Context c) {
        context = c;
    }

    /**
     * Whether action bar tabs are embedded, chosen by the target SDK version.
     */
    public final boolean shouldEmbedTabs() {
        // Apps targeting API 16 or higher read the embed flag. Older targets read the pre_jb
        // value.
        if (context.getApplicationInfo().targetSdkVersion >= 16) {
            return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
        } else {
            return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb);
        }
    }

    /**
     * @return The action bar height in pixels.
     */
    public final int getActionBarHeight() {
        // This needs context to be set. The no-argument constructor leaves it null.
        TypedArray attributes = context.obtainStyledAttributes(null, Styleable.ActionBar, R.attr.actionBarStyle, 0);
        // A missing height attribute gives 0.
        int height = attributes.getLayoutDimension(Styleable.ActionBar_height, 0);
        // Caps the height when tabs are not embedded.
        Resources resources = context.getResources();
        if (!shouldEmbedTabs()) {
            // For example, a 64 px height with a 48 px stacked maximum returns 48.
            height = Math.min(height, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // The attributes must not be read after recycling.
        attributes.recycle();

        return height;
    }
}
