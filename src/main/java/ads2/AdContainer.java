/*
 * Holds one display ad's state and wraps it in a view switcher that follows its own screen
 * position. The constructor builds the switcher unless either of two adSize flags is set, and only
 * then, for an Activity context, registers the container for global layout and scroll callbacks.
 * Those callbacks feed updateViewPosition, which reports position changes in dips to the web
 * view's ad config. stop() cancels the loading tasks and can also drop the web view.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Handler class for a display ad
 */
@Preserved
public final class AdContainer
implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener
{
	public final Context context;
	
	/**
	 * Random UUID string, set once in the constructor and fixed for the life of the container.
	 */
	final String requestId;
	
	/**
	 * The size of ads to load
	 */
	public AdSizeParcel adSize;
	
	/**
	 * The ad unit.
	 */
	public String adUnit;
	
	/**
	 * Version info.
	 */
	public final VersionInfoParcel versionInfo;

	/**
	 * Null when adSize had either flag set; the constructor and updateViewPosition both check for
	 * null before using it.
	 */
	AdViewSwitcher switcher;
	
	public AdHolder adView;
	public AdTask2 primaryTask;
	public AdTask2 secondaryTask;
	public AdWebView2.AdWebViewListener adEventListener;
	public AdInfo2 adInfo = null;
	View overlayView = null;
	/**
	 * Zero is the only value stop() tests; in that state stop() asks the web view's ad unit to
	 * stop loading.
	 */
	public int loadingState = 0;
	public AdWebView2 webView;
	boolean destroyed = false;
	boolean paused = false;
	HashSet<AdHolder> seenViews = null;
	
	AdBinding adBinding;
	AdSettings adSettings;
	AdEventSink adEventSink;
	AdConfig2 adConfig;
	MetaUrls adMeta;
	RenderedAdMap<String, RenderedAd> renderedAds;
	List<String> clickUrls;
	final LayoutHelper layoutWatcher;
	AdLayoutHelper layoutHelper;
	MediaPlayer3 mediaPlayer;
	LoadTracker loadTracker;
	
	private Throttle throttle;
	/**
	 * Last reported position in dips, -1 before the first report, so any first position other than
	 * (-1,-1) is sent.
	 */
	private int lastX = -1;
	private int lastY = -1;
	

	public AdContainer(Context context, AdSizeParcel adSize, String adUnit, VersionInfoParcel vi)
	{
		this(context, adSize, adUnit, vi, (byte) 0);
	}
	
	private AdContainer(Context c, AdSizeParcel adSize, String adUnit, VersionInfoParcel vi, byte b)
	{
		AdSettingKeys.initialize(c);
		
		requestId = UUID.randomUUID().toString();
		
		if (adSize.ᐝ || adSize.ͺ)
		{
			switcher = null;
		}
		else
		{
			switcher = new AdViewSwitcher(c);
			switcher.setMinimumWidth(adSize.ʼ);
			switcher.setMinimumHeight(adSize.ˏ);
			switcher.setVisibility(View.INVISIBLE);
		}
		
		// Listeners are registered only for an Activity context with a switcher; otherwise
		// onGlobalLayout and onScrollChanged are not hooked up here.
		if (c!=null && (c instanceof Activity) && switcher !=null)
		{
			ServiceLocator.getAdHandlers();
			AdHandlers.addOnGlobalLayoutListener((Activity) c, (ViewTreeObserver.OnGlobalLayoutListener) this);
			ServiceLocator.getAdHandlers();
			AdHandlers.addOnScrollChangedListener((Activity) c, (ViewTreeObserver.OnScrollChangedListener) this);
		}
		
		this.adSize = adSize;
		this.adUnit = adUnit;
		this.context = c;
		this.versionInfo = vi;
		
		layoutWatcher = new LayoutHelper(new LayoutListener(this));
		throttle = new Throttle(200L);
		renderedAds = new RenderedAdMap<>();
	}
	

	/**
	 * View switcher that ensures descendant ads are destroyed.
	 */
	public static final class AdViewSwitcher extends ViewSwitcher
	{
		final TouchHandler touchHandler;
		
		public AdViewSwitcher(Context c) {
			super(c);
			touchHandler = new TouchHandler(c);
		}
		
		@Override
		public boolean onInterceptTouchEvent(MotionEvent event)
		{
			// Touch events are only observed here; returning false means the switcher does not
			// intercept them, so they still reach the child views.
			touchHandler.handleTouchEvent(event);
			return false;
		}
		
		@Override public void removeAllViews()
		{
			// Ad children are collected first because after super.removeAllViews() they can no
			// longer be reached through getChildAt; each one is destroyed only after it has been
			// detached.
			final List<AdRequestContext> cawArr = new ArrayList<AdRequestContext>();
			
			for (int i=0; i<getChildCount(); i++)
			{
				final View v = getChildAt(i);
				if (v!=null && v instanceof AdRequestContext)
				{
					cawArr.add((AdRequestContext) v);
				}
			}
			
			super.removeAllViews();
			
			for (final AdRequestContext caw: cawArr) {
				caw.destroy();
			}
		}

	}
	
	
	/**
	 * force is true for scroll callbacks and false for layout callbacks; only forced calls pass
	 * through the throttle, and the listener gets the negation, so it sees true for layout-driven
	 * moves.
	 */
	private void updateViewPosition(boolean force)
	{
		if (switcher==null)
		{
			return;
		}
		
		if (webView==null || webView.adUnit==null)
		{
			return;
		}
		
		if (!webView.adUnit.getAdConfig().isEnabled())
		{
			return;
		}
		
		// Scroll updates are throttled
		if (force && !throttle.tryAcquire())
		{
			return;
		}
		
		// Screen pixels are converted to dips, and the updater and listener are told only when
		// either coordinate changed, e.g. a move from (10,200) to (10,180) sends one update with
		// (10,180), and a repeat of (10,180) sends nothing.
		final int[] xy = new int[2];
		switcher.getLocationOnScreen(xy);
		ClientLocator.getDisplayMetrics();
		final int x = DisplayMetrics2.pixelsToDips(context, xy[0]);
		ClientLocator.getDisplayMetrics();
		final int y = DisplayMetrics2.pixelsToDips(context, xy[1]);
		if (x!=lastX || y!=lastY)
		{
			lastX = x;
			lastY = y;
			
			final AdConfig config = webView.adUnit.getAdConfig();
			config.positionUpdater.updatePosition(lastX, lastY);
			if (config.positionListener != null)
			{
				config.positionListener.onPositionChanged(lastX, lastY, !force);
			}
		}
		
	}
	
	
	@Override
	public void onGlobalLayout()
	{
		updateViewPosition(false);
	}

	@Override
	public void onScrollChanged()
	{
		updateViewPosition(true);
	}


	/**
	 * Stops loading and cancels the running tasks, interrupting their threads.
	 * 
	 * @param destroy Whether to also drop the current web view.
	 */
	public final void stop(final boolean destroy)
	{
		// Loading is stopped on the ad unit only while loadingState is 0; both tasks are cancelled
		// and their threads interrupted whatever the state.
		if (loadingState==0 && webView!=null && webView.adUnit!=null) {
			webView.adUnit.stopLoading();
		}
		
		if (primaryTask!=null) {
			final AdTask2 task = primaryTask;
			task.cancel();
			if (task.thread!=null) { task.thread.interrupt(); }
		}
		if (secondaryTask!=null) {
			final AdTask2 task = secondaryTask;
			task.cancel();
			if (task.thread!=null) { task.thread.interrupt(); }
		}
		
		// Only with destroy true is the reference dropped, after which a later stop() no longer
		// reaches the ad unit.
		if (destroy)
			webView = null;
	}
	

}
