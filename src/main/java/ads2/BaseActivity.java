/*
 * Base activity that adds theming and launch throttling on top of LicenseActivity. The lifecycle
 * drives the top bar. onStart and onCreateOptionsMenu rebuild the bar and color it, and onStop
 * strips the bar's views and swaps the layered backgrounds for plain colors. startActivity and
 * startActivityForResult share lastIntent and lastStartTime, so a second, different intent
 * launched within four seconds is dropped; onActivityResult clears lastIntent so the next launch
 * goes through. Static helpers map the stored theme index to colors through ColorResources, and
 * subclasses can override getStatusColorFor and getBarColorFor to choose other colors.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public abstract class BaseActivity extends LicenseActivity {

    /**
     * Intent of the last accepted launch; while it is null, the next launch is always accepted.
     */
    private Intent lastIntent = null;
    /**
     * Wall-clock time in ms of the last accepted launch, checked against a 4000 ms window.
     */
    private long lastStartTime = 0L;
	
	@Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ActionBar actionBar = getActionBarCompat();
        actionBar.ˋ();
        actionBar.ˎ();
        actionBar.ˏ();
	}

    /**
     * Empty on purpose: LicenseActivity.onCreate calls configureActionBar, so for subclasses of
     * this class its reflective animation switch and action-bar call are skipped.
     */
    @Override
    public void configureActionBar() { }

    @Override
    public void startActivity(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        // A launch goes through if more than 4000 ms have passed, if lastIntent is null, or if the
        // very same Intent object is started again (reference comparison). For example, a
        // different intent 1500 ms after the last accepted one is silently dropped.
        if (currentTimeMillis - lastStartTime > 4000
                || lastIntent == null
                || lastIntent == intent) {
            lastIntent = intent;
            lastStartTime = System.currentTimeMillis();
            // The launch goes through super.startActivityForResult with code 0, so it skips this
            // class's override and onActivityResult later fires and clears lastIntent.
            super.startActivityForResult(intent, 0);
        }
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same 4000 ms check and shared state as startActivity, so a launch by either method
        // blocks the other.
        if (currentTimeMillis - lastStartTime > 4000
                || lastIntent == null
                || lastIntent == intent) {
            lastStartTime = System.currentTimeMillis();
            lastIntent = intent;
            super.startActivityForResult(intent, requestCode);
        }
	}
	
	@Override public void startActivity(Intent intent, Bundle options) {
        // This overload bypasses the throttle and does not update lastIntent or lastStartTime.
        super.startActivityForResult(intent, 0, options);
	}
	
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing lastIntent lets the next launch through at once, without waiting out the four
        // seconds.
        lastIntent = null;
		super.onActivityResult(requestCode, resultCode, data);
	}


	// Fire functionality
	public static boolean isKindleFire() {
	    // Compares Build.MANUFACTURER and Build.MODEL with fixed strings, where the model matches
	    // exactly or by a "KF" prefix; any exception raised while reading them gives false.
	    try {
	        final String manufacturer = Build.MANUFACTURER;
	        if(manufacturer.equals("Amazon")) {
	            final String model = Build.MODEL;
	            if(model.equals("Kindle Fire") || model.startsWith("KF")) {
	                return true;
	            }
	        }
	        return false;
	    } catch(final Exception x) {
	        return false;
	    }
	 }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The bar is re-initialised, then colored and given its logo, each time the options menu
        // is created.
        initTopBar();
        applyTopBar(getBarColorFor(this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The four color getters map the saved theme index through ColorResources. Primary and dark
     * are the active cell's normal and pressed colors; light and accent are the inactive cell's.
     */
    public static int getPrimaryColor(Activity activity) {
        return ColorResources.activeCellColor(Settings2.getThemeIndex(activity), activity);
    }

    public static int getDarkColor(Activity activity) {
        return ColorResources.activeCellPressedColor(Settings2.getThemeIndex(activity), activity);
    }

    public static int getLightColor(Activity activity) {
        return ColorResources.inactiveCellColor(Settings2.getThemeIndex(activity), activity);
    }

    public static int getAccentColor(Activity activity) {
        return ColorResources.inactiveCellPressedColor(Settings2.getThemeIndex(activity), activity);
    }

	public static void setActivityBackground(Activity activity, int color) {
		// Later layers draw on top, so the bg drawable is painted over the solid color rectangle,
		// and the color shows only where bg is transparent.
		Drawable[] layers = new Drawable[2];		
		
		RectShape rect = new RectShape();
		Drawable first = new ColoredRectDrawable(rect, color);
		layers[0] = first;
		
		Drawable second = activity.getResources().getDrawable(R.drawable.bg);
		layers[1] = second;
		
		LayerDrawable bg = new LayerDrawable(layers);
		activity.getWindow().setBackgroundDrawable(bg);		
	}
	
	public static void applyDefaultBackground(Activity activity) {
		int color = ColorResources.backgroundColor(Settings2.getThemeIndex(activity), activity);
		setActivityBackground(activity, color);
	}

    public final void applyTopBar(int barColor) {
        // The cast expects the custom view to be a RelativeLayout, as addTopBarIcons sets it; with
        // no custom view, nothing changes.
        RelativeLayout titleView = (RelativeLayout)getActionBarCompat().getCustomView();
        if (titleView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Status bar coloring needs Lollipop or later; the status bar gets a darkened
                // shade of the bar color.
                window.setStatusBarColor(ColorResources.darkenColor(barColor));
            }

            Drawable[] layers = new Drawable[2];

            RectShape rect = new RectShape();
            Drawable first = new ColoredRectDrawable(rect, barColor);
            layers[0] = first;

            Drawable second = getResources().getDrawable(R.drawable.topbar);
            layers[1] = second;

            LayerDrawable bg = new LayerDrawable(layers);
            titleView.setBackgroundDrawable(bg);

            // A positive sw700dp dimension counts as a tablet, which doubles the logo height
            // below.
            final boolean isTablet = (int)getResources().getDimension(R.dimen.sw700dp) > 0;
            final BitmapFactory.Options imageBounds = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight, without allocating a bitmap.
            imageBounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.logo_top_logo_mdpi, imageBounds);

            float scale = getResources().getDisplayMetrics().density;

            // Height is the decoded height times density, and width keeps the aspect ratio. For
            // example, a 120x40 logo at density 2.0 gives 240x80, or 480x160 on a tablet.
            int height = (int)(imageBounds.outHeight * scale);
            if (isTablet) height *= 2;

            int width = (int)(height * (imageBounds.outWidth / (float)imageBounds.outHeight));

            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.logo_top_logo);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins((int)getResources().getDimension(R.dimen.qk_side_margin), 0, 0, 0);
            // onStop's removeAllViews takes this logo out of the bar again.
            titleView.addView(imageView, lp);
        }
    }

    /**
     * Subclasses override this and getBarColorFor to color a screen differently; WebViewActivity
     * pins both to theme index 0.
     */
    public int getStatusColorFor(BaseActivity activity) {
        return ColorResources.backgroundColor(Settings2.getThemeIndex(activity), activity);
    }

    public int getBarColorFor(BaseActivity activity) {
        return ColorResources.actionBarColor(Settings2.getThemeIndex(activity), activity);
    }
	
	@Override public void onStop() {
		super.onStop();
        // While the activity is stopped, the window and bar fall back to plain colors, and the
        // layered drawables and the logo view are dropped.
        int color = getStatusColorFor(this);
		getWindow().setBackgroundDrawable(new ColorDrawable(color));

        RelativeLayout barView = (RelativeLayout)getActionBarCompat().getCustomView();
        if (barView != null) {
            barView.removeAllViews();
            barView.setBackgroundDrawable(new ColorDrawable(0));
        }
	}

    @Override protected void onStart() {
        super.onStart();

        RelativeLayout barView = (RelativeLayout)getActionBarCompat().getCustomView();
        // initTopBar runs here only when a custom view already exists; applyTopBar makes its own
        // null check.
        if (barView != null) {
            initTopBar();
        }
        applyTopBar(getBarColorFor(this));

        // The window background uses the status color, layered under the bg drawable.
        setActivityBackground(this, getStatusColorFor(this));
    }

    /**
     * Replaces the action bar's custom view with a RelativeLayout that holds a right-aligned
     * horizontal row of the given icons, each made clickable; callers attach their own click
     * handling.
     */
    public final void addTopBarIcons(ArrayList<ImageView> iconViewList) {
        float topBarHeight = getResources().getDimension(R.dimen.topbar_height);
        int topbarPadding = (int)getResources().getDimension(R.dimen.topbar_padding);

        LinearLayout buttontContainer = new LinearLayout(this);
        buttontContainer.setOrientation(LinearLayout.HORIZONTAL);
        final RelativeLayout.LayoutParams at =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        at.addRule(RelativeLayout.CENTER_VERTICAL);
        at.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttontContainer.setPadding(0, 0, topbarPadding, 0);

        RelativeLayout leftContainer = new RelativeLayout(this);
        int iconWidth = (int)getResources().getDimension(R.dimen.topbar_icon_width);
        int iconHeight = (int)getResources().getDimension(R.dimen.topbar_icon_height);
        // One LayoutParams instance is shared by all icons, so each gets the same fixed icon size
        // and vertical centering.
        final LinearLayout.LayoutParams pt2 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        pt2.gravity = Gravity.CENTER_VERTICAL;

        for (ImageView imageView : iconViewList) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setClickable(true);
            buttontContainer.addView(imageView, pt2);
        }

        leftContainer.addView(buttontContainer, at);

        // This RelativeLayout becomes the custom view that applyTopBar later casts, colors and
        // adds the logo to.
        getActionBarCompat().setCustomView(leftContainer);
    }

	public void initTopBar() {
        getActionBarCompat().ˊ();
    }
}
