/*
 * Bridges MRAID calls from ad script to native Android work. The instance registers itself on the
 * ad web view under the name "ws_ad", and each @JavascriptInterface method either updates the ad's
 * MRAID model or posts view work to a Handler. Expand moves the ad's switcher view into a
 * full-screen modal, or loads a separate URL in one. Resize hands the ad to a popup window, and
 * close reverses whichever of these the current MRAID state names. Shared fields hold the modal,
 * the popup, the saved requested orientation and the sizes in adDimension, and each transition
 * pauses ad refresh on entry and resumes it on exit. setParentViewSwitcherState must be called
 * before any expand, resize or close, because those paths use that state directly.
 */
package com.bellemex.internal.mraid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bellemex.AdSpace;
import com.bellemex.ParentViewSwitcherState;
import com.bellemex.ParentViewSwitcherState.State;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.internal.calendar.ICalParser.ICalEvent;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AdDimensionObject;
import com.bellemex.internal.interfaces.ModalViewEventListener;
import com.bellemex.internal.interfaces.MraidScriptHandler;
import com.bellemex.internal.interfaces.WSMraidActionListener;
import com.bellemex.internal.managers.AdManager;
import com.bellemex.internal.managers.HttpManager;
import com.bellemex.internal.mraid.WSMraid.EXPAND_STATES;
import com.bellemex.internal.mraid.WSMraid.FORCE_ORIENTATION_PROPERTIES;
import com.bellemex.internal.mraid.WSMraid.PLACEMENT_TYPES;
import com.bellemex.internal.mraid.WSMraid.RESIZE_CUSTOM_CLOSE_POSITION;
import com.bellemex.internal.mraid.WSMraid.RESIZE_PROPERTIES;
import com.bellemex.internal.mraid.WSMraid.STATES;
import com.bellemex.internal.util.CalendarUtils;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.WSActivityInfo;
import com.bellemex.internal.views.AdWebView;
import com.bellemex.internal.views.ModalWebView;
import com.bellemex.internal.views.ViewReplacer;
import com.bellemex.internal.views.WSWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Page script calls these handler methods on a WebView-owned background thread, not the main
 * thread, so every method that touches views posts its work to a Handler.
 */
public class WSMraidAdController implements MraidScriptHandler{

	private final static String TAG = WSMraidAdController.class.getSimpleName();
	private Context mraidContext;
	private WSWebView webView;
	private AdManager adManager;
	private WSMraidResizePopupWindow wsMraidResizePopupWindow;
	private String expandUrl;
	private View parentAdViewSwitcher;
	/**
	 * Measured in MRAID points and always converted with IOUtils.convertMraidPointToDevicePixel
	 * before it is used as a pixel size.
	 */
	private static final int CLOSE_BUTTON_SIZE = 50;
	private MediaScannerConnection mediaScannerConnection;
	/**
	 * Taken from the useCustomClose expand property. When it is true, the expand modal shows no
	 * native close control, so the ad must call close itself.
	 */
	private boolean isCustomClose=false;
	private AdSpace adSpace;
	private DisplayMetrics metrics;
	private Button closeButton;
	private String openUrl;
	private List<NameValuePair> resizeProperties;
	private AdDimensionObject adDimension;
	/**
	 * Created without an explicit looper, so it posts to the looper of the thread that built the
	 * controller; bridge calls use it to leave the JavaScript thread.
	 */
	private Handler mraidHandler;
	private DeviceInfo deviceInfo;
	private WSMraidActionListener mraidActionListener;
	private ModalViewEventListener modalViewEventListener;
	/**
	 * Flagged MOVING_TO_DIALOG or RETURN_TO_ADSPACE while the switcher view changes parent, and
	 * set back to NORMAL once the move finishes or is abandoned.
	 */
	ParentViewSwitcherState parentViewSwitcherState;
	private ModalWebView modalView;

	/**
	 * The requested orientation to restore when an expanded ad closes; -1 until the constructor
	 * fills it.
	 */
	private int savedOrientation = -1;

	public WSMraidAdController(
			Context context,
			AdSpace adSpace,
			DeviceInfo deviceInfo,
			View parentAdViewSwitcher,
			WSWebView webView,
			AdDimensionObject adDimension,
			AdManager adManager) {
		mraidContext = context;
		this.webView = webView;
		this.parentAdViewSwitcher = parentAdViewSwitcher;
		this.adSpace = adSpace;
		this.adManager = adManager;
		this.adDimension=adDimension;
		mraidHandler= new Handler();
		metrics = new DisplayMetrics();
		this.deviceInfo=deviceInfo;
		// Metrics are read once here. Resize clamping and getScreenOrientation keep using these
		// dimensions even after the device rotates.
		WindowManager wm = (WindowManager) mraidContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		savedOrientation = getScreenOrientation();

		// Exposes every @JavascriptInterface method of this object to page script as the global
		// ws_ad.
		this.webView.addJavascriptInterface(this, "ws_ad");
		// An Activity's requested orientation, which may be unspecified, is stored so that close
		// can restore exactly what the host asked for; any other context stores its configuration
		// orientation.
		if(mraidContext instanceof Activity){
			savedOrientation = ((Activity)mraidContext).getRequestedOrientation();
		}else{
			savedOrientation = mraidContext.getResources().getConfiguration().orientation;
		}

		// The popup is built up front so the isShowing checks in expand, close, reset and cleanUp
		// always have an instance to query.
		initMraidResizedPopupWebView();
	}

	public void setWSMraidActionListener(WSMraidActionListener mraidActionListener) {
		this.mraidActionListener=mraidActionListener;
	}

	public void setModalViewEventListener(ModalViewEventListener listener) {
		modalViewEventListener = listener;
	}

	@Override
	@JavascriptInterface
	public void mraid_log(String message) {
	}

	/**
	 * Used by the one-shot layout listeners below to unregister themselves on their first
	 * callback.
	 */
	public static void removeOnLayoutChangeListener(View view, View.OnLayoutChangeListener listener)
	{
		view.removeOnLayoutChangeListener(listener);
	}

	@Override
	@JavascriptInterface
	public void mraid_expand(String url) {
		// Interstitials already fill the screen, so expand does nothing for them.
		if(webView.getMraidPlacementType() != PLACEMENT_TYPES.INTERSTITIAL){
			expandUrl=url;
			// Runs before either path is chosen, because both paths read the expanded width and
			// height from adDimension.
			reCaculateMraidExpandProperties();
			STATES mraidState = webView.getMraidState();
			// Calls made from EXPANDED or HIDDEN are ignored.
			if(mraidState == STATES.DEFAULT || mraidState == STATES.RESIZED){
				// The literal "undefined" selects the expand that moves the current web view into
				// the modal; any other value is loaded as a separate page.
				if(url.equals("undefined")){
					openAdViewInModalViewWithOutURL();
				} else {
					openAdViewInModalViewWithURl();
				}
			}
		}
	}

	/**
	 * This method show the mraid expand ad in a modal view fullscreen with detached webview.
	 *
	 */
	private void openAdViewInModalViewWithOutURL() {
		// Posted to the main looper because moving the switcher view between parents must happen
		// on the UI thread.
		new Handler(mraidContext.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				parentViewSwitcherState.setState(State.MOVING_TO_DIALOG);

				adManager.pauseAdUpdate();
				// One-shot listener. EXPANDED and the expanded size are reported to the ad only
				// after the web view has been laid out inside the modal.
				final View.OnLayoutChangeListener expandLayoutListener = new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom,
											   int oldLeft, int oldTop, int oldRight, int oldBottom) {
						removeOnLayoutChangeListener(webView, this);
						webView.setMraidExpandState(EXPAND_STATES.WITHOUT_URL);
						webView.notifyMraidStateChange(STATES.EXPANDED);
						publishMraidContainerExpanded(AnimationDirection.FULLSCREEN, adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight());
					}
				};
				webView.addOnLayoutChangeListener(expandLayoutListener);

				modalView = new ModalWebView(mraidContext, true);
				modalView.setParentViewSwitcherState(parentViewSwitcherState);
				modalView.setOpenedFromMraid(true);
				// The native close control is hidden when the ad asked for a custom close.
				modalView.setClosable(!isCustomClose);
				modalView.setCustomDismissListener(new OnCustomDismissListener() {

					@Override
					public void onDismissing(DialogInterface dialog) {

					}

					@Override
					public void onDismiss(DialogInterface dialog) {
						((Activity)mraidContext).setRequestedOrientation(savedOrientation);
						webView.setMraidExpandState(EXPAND_STATES.NONE);
						webView.notifyMraidStateChange(STATES.DEFAULT);
						publishMraidContainerCollapsed(AnimationDirection.FULLSCREEN, adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
						adManager.resumeAdUpdate();
						adSpace.setVisibility(View.VISIBLE);
					}

					@Override
					public void onDismissButtonClicked() {
						// The native close control goes through closeMraidModalView, which puts
						// the switcher back into the ad space before dismissing the modal.
						closeMraidModalView();
					}
				});
				// Saved again here so that close restores the orientation in effect right before
				// this expand, not the one from construction.
				if(mraidContext instanceof Activity){
					savedOrientation = ((Activity)mraidContext).getRequestedOrientation();
				}

				modalView.setModalViewEventListener(modalViewEventListener);

				// EXPANDED is set before the check because updateOrientation only applies
				// orientation properties while the state is EXPANDED or the placement is
				// interstitial.
				webView.getWSMraid().setState(STATES.EXPANDED);
				// When the forced orientation cannot be met, the expand is rolled back: the flag
				// returns to NORMAL, the listener is removed, the state goes back to DEFAULT and
				// refresh resumes. The modal is never shown in this case.
				if(!isMraidExpandPossible()){
					parentViewSwitcherState.setState(State.NORMAL);
					updateOrientation();
					removeOnLayoutChangeListener(webView, expandLayoutListener);
					webView.getWSMraid().setState(STATES.DEFAULT);
					adManager.resumeAdUpdate();
					return;
				}

				updateOrientation();
				// Moving the switcher into the modal at the expanded size causes the layout pass
				// that fires expandLayoutListener.
				modalView.setMraidContent(parentAdViewSwitcher,new RelativeLayout.LayoutParams(adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight()));
				webView.setModalChildViewShowing(true);
				// A resize popup still on screen is closed through its expand-specific dismiss,
				// since the switcher now lives in the modal.
				if(wsMraidResizePopupWindow.isShowing()){
					wsMraidResizePopupWindow.dismissFromWithOutUrlExpand();
				}
				parentViewSwitcherState.setState(State.NORMAL);
			}
		});
	}

	/**
	 * This method opens the view with an URL.
	 *
	 */
	private void openAdViewInModalViewWithURl(){
		// The resize close button is removed first because the ad leaves any resized layout once
		// it expands.
		mraidHandler.post( new Runnable() {
			@Override
			public void run() {
				adManager.pauseAdUpdate();
				removeResizedViewCloseButton();
				modalView = new ModalWebView(mraidContext,false);
				modalView.setParentViewSwitcherState(parentViewSwitcherState);
				modalView.setOpenedFromMraid(true);
				webView.setModalChildViewShowing(true);
				// The custom close control only dismisses the dialog, and the collapse work sits
				// in the OnDismissListener below, so every dismiss that reaches that listener
				// collapses the same way.
				modalView.setCustomDismissListener(new OnCustomDismissListener() {
					@Override
					public void onDismissing(DialogInterface dialog) {
					}

					@Override
					public void onDismiss(DialogInterface dialog) {
					}

					@Override
					public void onDismissButtonClicked() {
						modalView.dismiss();
					}
				});
				modalView.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// API 8 and later use MATCH_PARENT, older versions use FILL_PARENT; both
						// constants have the value -1.
						if(Build.VERSION.SDK_INT > 7){
							parentAdViewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						}else{
							parentAdViewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(
									LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						}
						webView.setViewSize(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
						adSpace.requestLayout();
						publishMraidContainerCollapsed(AnimationDirection.FULLSCREEN, adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
						adManager.resumeAdUpdate();
						webView.notifyMraidStateChange(STATES.DEFAULT);
						webView.setMraidExpandState(EXPAND_STATES.NONE);
					}
				});
				modalView.setModalViewEventListener(modalViewEventListener);
				modalView.setControlBarVisible(false);
				// The URL arrives encoded from script and is decoded with the platform default
				// charset by the one-argument URLDecoder.decode.
				modalView.loadUrl(URLDecoder.decode(expandUrl),adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight(), !isCustomClose);
				closeMraidResizePopupAd();
				// Unlike the path without a URL, EXPANDED is reported at once, without waiting for
				// a layout pass.
				webView.setMraidExpandState(EXPAND_STATES.WITH_URL);
				webView.notifyMraidStateChange(STATES.EXPANDED);
				publishMraidContainerExpanded(AnimationDirection.FULLSCREEN, adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight());
			}
		});
	}

	/**
	 * This method calculates the height and width of expand to be set to a webview.
	 *
	 */
	private void reCaculateMraidExpandProperties(){
		// The expanded size defaults to the full device size. A "height" or "width" pair, matched
		// ignoring case, overrides it in MRAID points: "320.7" is parsed as 320.7, truncated to
		// 320 and then converted to pixels. A non-numeric value throws out of mraid_expand. When
		// the list is null, isCustomClose keeps its previous value.
		List<NameValuePair> expandProperties = webView.getMraidExpandProperties();
		// Set full screen as default.
		int expandedWidth = Integer.parseInt(deviceInfo.getDeviceWidth());
		int expandedHeight = Integer.parseInt(deviceInfo.getDeviceHeight());
		if(expandProperties != null){
			for (NameValuePair valuePair : expandProperties) {
				if(valuePair.getName().equalsIgnoreCase("height")){
					expandedHeight = IOUtils.convertMraidPointToDevicePixel((int) Double.parseDouble(valuePair.getValue()), mraidContext);
				}else if(valuePair.getName().equalsIgnoreCase("width")){
					expandedWidth = IOUtils.convertMraidPointToDevicePixel((int) Double.parseDouble(valuePair.getValue()), mraidContext);
				}else if(valuePair.getName().equalsIgnoreCase("useCustomClose")){
					isCustomClose = Boolean.parseBoolean(valuePair.getValue());
				}
			}
		}
		adDimension.setExpandedAdWidth(expandedWidth);
		adDimension.setExpandedAdHeight(expandedHeight);
	}

	@Override
	@JavascriptInterface
	public void mraid_setExpandProperties(String properties) {
		// Only stores the properties; they are read when expand next runs.
		webView.getWSMraid().setExpandProperties(properties);
	}

	@Override
	@JavascriptInterface
	public void mraid_close() {
		// When the context is an Activity, the saved orientation is restored before the state
		// dispatch, whatever the state.
		STATES mraidState = webView.getMraidState();
		if(mraidContext instanceof Activity)
			((Activity)mraidContext).setRequestedOrientation(savedOrientation);
		// DEFAULT hides the whole ad, EXPANDED returns the ad from the modal, and RESIZED
		// dismisses the popup, whose dismiss listener runs doPopupMraidResizedStateCloseTask. Any
		// other state only restores orientation.
		if(mraidState == STATES.DEFAULT){
			doDefaultStateCloseTask();
		}else if (mraidState == STATES.EXPANDED){
			doExpandedStateCloseTask();
		}else if(mraidState == STATES.RESIZED){
			mraidHandler.post(new Runnable() {
				@Override
				public void run() {
					parentViewSwitcherState.setState(State.RETURN_TO_ADSPACE);
					wsMraidResizePopupWindow.dismiss();
					parentViewSwitcherState.setState(State.NORMAL);
				}
			});
		}
	}

	private void doDefaultStateCloseTask() {
		mraidHandler.post(new Runnable() {
			@Override
			public void run() {
				// The ad is reported HIDDEN and not viewable before adSpace.closeAd removes it.
				webView.notifyMraidStateChange(STATES.HIDDEN);
				webView.notifyViewableStateChanged(false);
				adSpace.closeAd();
			}
		});
	}

	/**
	 * Reverses an in-place resize. It removes the close button, fires the default size, clears the
	 * layout margins and padding, and restores the default size and scaling factor. Finally it
	 * reports DEFAULT and resumes refresh.
	 */
	private void doResizedStateCloseTask() {
		mraidHandler.post(new Runnable() {
			@Override
			public void run() {
				removeResizedViewCloseButton();
				webView.getWSMraid().fireSizeChangeEvent(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
				parentAdViewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				((RelativeLayout.LayoutParams)parentAdViewSwitcher.getLayoutParams()).setMargins(0,0,0,0);
				webView.setPadding(0,0,0,0);
				webView.setViewSize(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight(), adDimension.getDefaultScalingFactor());
				adSpace.requestLayout();
				if(mraidActionListener!=null)
					mraidActionListener.onResized(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
				webView.notifyMraidStateChange(STATES.DEFAULT);
				adManager.resumeAdUpdate();
			}
		});
	}

	private void doExpandedStateCloseTask(){
		new Handler(mraidContext.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				parentViewSwitcherState.setState(State.RETURN_TO_ADSPACE);
				// Expects the web view's parent to be an AdWebView; that container's closable flag
				// is turned off and its close button refreshed before the modal closes.
				AdWebView adwebView = (AdWebView) webView.getParent();
				adwebView.setClosable(false);
				adwebView.updateCloseButtonState();
				closeMraidModalView();
				parentViewSwitcherState.setState(State.NORMAL);
			}
		});
	}

	@Override
	@JavascriptInterface
	public void mraid_open(String url) {
		// Kept in a field and read inside the posted runnable, so a second call made before the
		// runnable runs replaces the URL for both.
		openUrl = url;
		mraidHandler.post(new Runnable() {

			@Override
			public void run() {
				// Refresh is paused only from DEFAULT, because expanded and resized ads already
				// paused it. The dismiss listener resumes only if the ad is still DEFAULT, so
				// pauses and resumes stay paired.
				if(webView.getMraidState() == STATES.DEFAULT)
					adManager.pauseAdUpdate();

				final ModalWebView modalOpenView = new ModalWebView(mraidContext,false);
				modalOpenView.setParentViewSwitcherState(parentViewSwitcherState);
				modalOpenView.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						if(webView.getMraidState() == STATES.DEFAULT){
							adManager.resumeAdUpdate();
						}
					}
				});
				modalOpenView.setCustomDismissListener(new OnCustomDismissListener() {

					@Override
					public void onDismissing(DialogInterface dialog) {
					}

					@Override
					public void onDismiss(DialogInterface dialog) {
					}

					@Override
					public void onDismissButtonClicked() {
						modalOpenView.dismiss();
					}
				});
				webView.setModalChildViewShowing(true);
				modalOpenView.setModalViewEventListener(modalViewEventListener);
				// Unlike the expand-with-URL modal, this browser-style modal shows its control
				// bar.
				modalOpenView.setControlBarVisible(true);
				modalOpenView.loadUrl(URLDecoder.decode(openUrl),false);
			}
		});

	}

	@Override
	@JavascriptInterface
	public void mraid_resize() {
		// Properties must be set through mraid_setResizeProperties first; a null or empty list
		// fires an error event and leaves the ad unchanged.
		resizeProperties = webView.getWSMraid().getResizeProperties();
		if(resizeProperties == null || resizeProperties.isEmpty()){
			webView.getWSMraid().fireErrorEvent("Resize properties not set","resize");
			return;
		}
		STATES mraidState = webView.getMraidState();
		// Checked after the properties check, so an interstitial with no properties still gets the
		// error; otherwise it returns silently.
		if(webView.getMraidPlacementType() == PLACEMENT_TYPES.INTERSTITIAL)
			return;
		// Resizing from RESIZED is allowed so the ad can change its resized size again.
		if(mraidState == STATES.DEFAULT || mraidState == STATES.RESIZED){
			mraidHandler.post(new Runnable() {
				@Override
				public void run() {
					// Parsed on the handler thread into pixel values; this local shadows the field
					// of the same name.
					ResizedMraidProperties resizeProperties = parseResizeProperties(WSMraidAdController.this.resizeProperties);

					// One-shot listener. RESIZED is set and announced only after the web view has
					// been laid out at its new size.
					webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
						@Override
						public void onLayoutChange(View v, int left, int top, int right, int bottom,
												   int oldLeft, int oldTop, int oldRight, int oldBottom) {
							removeOnLayoutChangeListener(webView, this);
							webView.getWSMraid().setState(STATES.RESIZED);
							webView.notifyMraidStateChange(STATES.RESIZED);
							webView.getWSMraid().fireSizeChangeEvent(adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight());
							publishMraidContainerResized(adDimension.getExpandedAdWidth(), adDimension.getExpandedAdHeight());
						}
					});

					mraidResizedAdInPopup(
							resizeProperties.width,
							resizeProperties.height,
							resizeProperties.offsetX,
							resizeProperties.offsetY,
							resizeProperties.closePosition,
							(boolean) resizeProperties.offScreen
					);

					// Sizing and relaying out the web view triggers the layout pass that fires the
					// listener above.
					webView.setViewSize(resizeProperties.getWidth(), resizeProperties.getHeight());
					webView.requestLayout();
				}
			});
		} else {
			webView.getWSMraid().fireErrorEvent("Resize : cannot resize an ad that is not in default state.","resize");
		}
	}

	@Override
	@JavascriptInterface
	public void mraid_setOrientationProperties(String properties) {
		webView.getWSMraid().setOrientationProperties(properties);
		// Applied immediately, but updateOrientation changes nothing unless the ad is expanded or
		// interstitial.
		updateOrientation();
	}

	@Override
	@JavascriptInterface
	public void mraid_setResizeProperties(String properties,String name) {
		webView.getWSMraid().setResizeProperties(properties);
	}

	@Override
	@JavascriptInterface
	public void mraid_playVideo(String mediaUrl) {
		try {
			Intent mediaPlayerIntent = new Intent(Intent.ACTION_VIEW);
			mediaPlayerIntent.setDataAndType(Uri.parse(mediaUrl), "video/*");
			mediaPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mraidContext.startActivity(mediaPlayerIntent);
		} catch (Exception e) {
			// A failure such as no matching player becomes an MRAID error for the playVideo
			// action.
			webView.getWSMraid().fireErrorEvent(e.getMessage(),"playVideo");
		}
	}

	/**
	 * Runs the download and file write on AsyncTask's background thread, away from the UI thread.
	 */
	private class StorePictureTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			storePictureIntoPhoneMemory(params[0]);
			return null;
		}
	}

	@Override
	@JavascriptInterface
	public void mraid_storePicture(final String uri) {
		// The confirmation dialog needs a looper thread, so it is built inside the post. The
		// download starts only after the user taps Ok.
		mraidHandler.post(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(mraidContext)
				.setCancelable(true)
				.setMessage("Do you want to save the picture?")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						new StorePictureTask().execute(uri);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * Does nothing when the public cache directory is null. Lack of storage access and any
	 * exception become storePicture error events, and the stream is closed in every case.
	 */
	private void storePictureIntoPhoneMemory(String url) {
		FileOutputStream stream = null;
		try{
			if(IOUtils.isLocalStorageAccessible(mraidContext)){
				File publicCacheDir = IOUtils.getExternalStoragePublicCacheDir();
				if(publicCacheDir != null){
					HttpManager httpManager = new HttpManager();
					URL url2 = new URL(url);
					URI uri = new URI(url2.getProtocol(), url2.getHost(), url2.getPath(), null);
					url = uri.toASCIIString();
					String contentType = httpManager.getContentType(url);
					// The extension comes from the content type, so "image/png" gives ".png". A
					// random UUID name means earlier pictures are never overwritten.
					final File file = new File(publicCacheDir, UUID.randomUUID().toString() + contentType.replace("image/", "."));
					byte[] bitmapData = httpManager.getResponseFromHttpRequest(url, null);
					stream = new FileOutputStream(file);
					stream.write(bitmapData);

					final String pictureAbsolutePath = file.getAbsolutePath();
					// A media scanner connection makes the saved file visible to gallery apps:
					// connecting requests the scan, and a completed scan disconnects. The
					// connection is kept in a field because both callbacks reach it through that
					// field.
					MediaScannerConnection.MediaScannerConnectionClient connectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

						@Override
						public void onScanCompleted(String path, Uri uri) {
							mediaScannerConnection.disconnect();
						}

						@Override
						public void onMediaScannerConnected() {
							mediaScannerConnection.scanFile(pictureAbsolutePath, null);
						}
					};
					mediaScannerConnection = new MediaScannerConnection(mraidContext, connectionClient);
					mediaScannerConnection.connect();
				}
			} else {
				webView.getWSMraid().fireErrorEvent("Device local storage access permission is denied.","storePicture");
			}
		}catch (Exception ex) {
			webView.getWSMraid().fireErrorEvent(ex.getMessage(),"storePicture");
		} finally {
			if(stream!=null){
				try{
					stream.flush();
					stream.close();
				}catch(Exception ex){}
			}
		}
	}

	@Override
	@JavascriptInterface
	public void mraid_createCalendarEntry(String eventData) {
		try {
			// The event data is URL-encoded JSON decoded as UTF-8. ACTION_EDIT with the event item
			// type opens the calendar editor prefilled with these extras.
			JSONObject jsonObject = new JSONObject(URLDecoder.decode(eventData, "utf-8"));
			ICalEvent calEvent = CalendarUtils.buildCalendarEvent(jsonObject);
			Intent calendarEntryIntent = new Intent(Intent.ACTION_EDIT);
			calendarEntryIntent.setType("vnd.android.cursor.item/event");
			calendarEntryIntent.putExtra("title", calEvent.getDescription());
			calendarEntryIntent.putExtra("eventLocation", calEvent.getLocation());
			calendarEntryIntent.putExtra("description", calEvent.getSummary());
			calendarEntryIntent.putExtra("beginTime", calEvent.getStartDate().getTime());
			calendarEntryIntent.putExtra("endTime", calEvent.getEndDate().getTime());
			calendarEntryIntent.putExtra("eventStatus", calEvent.getStatus());
			if(calEvent.getRecurrnceRule() != null)
				calendarEntryIntent.putExtra("rrule", calEvent.getRecurrnceRule());
			mraidContext.startActivity(calendarEntryIntent);
		} catch (Exception e) {
			// Failures are only printed; no MRAID error event reaches the ad here.
			e.printStackTrace();
		}
	}

	@Override
	@JavascriptInterface
	public int mraid_getOrientation() {
		// Returns Configuration.orientation (1 for portrait, 2 for landscape), not an ActivityInfo
		// screen orientation constant.
		return mraidContext.getResources().getConfiguration().orientation;
	}

	private void updateOrientation(){
		WSMraidOrientationProperties properties;
		// The orientation properties are applied only while the WSMraid state is EXPANDED or the
		// placement is interstitial.
		if(webView.getWSMraid().getState() == STATES.EXPANDED || webView.getMraidPlacementType() == PLACEMENT_TYPES.INTERSTITIAL){
			properties = webView.getWSMraid().getOrientationProperties();
			setOrientaion(properties.allowOrientationChange, properties.forceOrientation);
		}
	}

	private int getScreenOrientation(){
		// Maps the display rotation to an ActivityInfo orientation, using the construction-time
		// metrics to tell whether the device's natural orientation is portrait. On a phone at
		// ROTATION_90 with metrics of 1920x1080, width exceeds height, so the first branch gives
		// LANDSCAPE. On a tablet that is naturally landscape, ROTATION_0 with width greater than
		// height takes the else branch and also gives LANDSCAPE.
		int rotation;
		if(mraidContext instanceof Activity)
			rotation = ((Activity)mraidContext).getWindowManager().getDefaultDisplay().getRotation();
		else
			rotation = mraidContext.getResources().getConfiguration().orientation;
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		int orientation;
		// if the device's natural orientation is portrait:
		if ((rotation == Surface.ROTATION_0
				|| rotation == Surface.ROTATION_180) && height > width ||
				(rotation == Surface.ROTATION_90
				|| rotation == Surface.ROTATION_270) && width > height) {
			switch(rotation) {
				case Surface.ROTATION_0:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				case Surface.ROTATION_90:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case Surface.ROTATION_180:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
				case Surface.ROTATION_270:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					break;
				default:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
			}
		}
		else {
			switch(rotation) {
				case Surface.ROTATION_0:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case Surface.ROTATION_90:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				case Surface.ROTATION_180:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					break;
				case Surface.ROTATION_270:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
				default:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
			}
		}

		return orientation;
	}

	private void setOrientaion(boolean allowOrientationChange ,FORCE_ORIENTATION_PROPERTIES forceOrientationProp){
		// Only an Activity can request an orientation, so any other context is left untouched.
		if( ! (mraidContext instanceof Activity)){
			return;
		}

		int screenOrientation = getScreenOrientation();
		// A reverse variant the screen is already in is kept. Forcing portrait on a device held
		// upside down therefore requests REVERSE_PORTRAIT rather than flipping it.
		switch (forceOrientationProp) {
			case PORTRAIT:
				if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT){
					((Activity)mraidContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				} else {
					((Activity)mraidContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case LANDSCAPE:
				if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
					((Activity)mraidContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					((Activity)mraidContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				break;
			default:
				break;
		}
		// When orientation changes are allowed, this SENSOR request replaces any lock set above
		// and the method ends.
		if(allowOrientationChange){
			((Activity)mraidContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			return;
		}
		// With no forced orientation and no change allowed, the orientation in effect now is
		// locked.
		if(forceOrientationProp == FORCE_ORIENTATION_PROPERTIES.NONE){//It force to current orientation

			int currentOrientation = getScreenOrientation();
			((Activity)mraidContext).setRequestedOrientation(currentOrientation);
		}
	}

	/**
	 * This method is parse the resize properties from user
	 *
	 * @param properties
	 * 	resize properties
	 * @return
	 * 	return entity ResizedMraidProperties
	 */
	private ResizedMraidProperties parseResizeProperties(List<NameValuePair> properties){
		Integer width = null;
		Integer height = null;
		String  closePosition = null;
		Integer offsetX = null;
		Integer offsetY = null;
		Boolean  offScreen = null;
		// Names are matched exactly and case-sensitively. Every value is parsed as a double and
		// truncated, so an unparseable value counts as 0 and "50.9" becomes 50 before conversion
		// to pixels. Keys that are missing leave their fields null. An empty close position falls
		// back to the top-right name.
		for(NameValuePair property : properties){
			property.getValue();
			if(property != null && property.getName() != null){
				double doubleConversionValue =0;
				String doubleValue= property.getValue();
				try{
					doubleConversionValue = Double.parseDouble(doubleValue);
				}catch(Exception e){

				}
				int value2 = (int)doubleConversionValue;

				if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.WIDTH)) == 0){

					width = IOUtils.convertMraidPointToDevicePixel(value2, mraidContext);

				}else if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.HEIGHT)) == 0){

					height = IOUtils.convertMraidPointToDevicePixel(value2, mraidContext);

				}else if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.OFFSET_X)) == 0){

					offsetX = IOUtils.convertMraidPointToDevicePixel(value2, mraidContext);

				}else if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.OFFSET_Y)) == 0){

					offsetY = IOUtils.convertMraidPointToDevicePixel(value2, mraidContext);

				}else if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.CUSTOM_CLOSE_POSITION)) == 0){

					closePosition=property.getValue();
					if(closePosition==null || closePosition.length()<=0)
						closePosition = WSMraid.getResizeCustomClosePositionName(RESIZE_CUSTOM_CLOSE_POSITION.TOP_RIGHT);

				}else if(property.getName().compareTo(WSMraid.getResizePropertiesName(RESIZE_PROPERTIES.ALLOW_OFF_SCREEN)) == 0){

					offScreen = Boolean.parseBoolean(property.getValue());
				}
			}
		}
		return new ResizedMraidProperties(width, height, closePosition, offsetX, offsetY, offScreen);
	}

	/**
	 * Positions the switcher inside the ad space at the offset plus the web view's current offset
	 * within it. If off-screen placement is not allowed, size and position are clamped to the
	 * construction-time screen. For example, on a screen 1080 pixels wide a width of 1200 becomes
	 * 1080; then x=100 gives 100+1080-1080=100 too much, so x becomes 0.
	 */
	private void resize(int width, int height, int offsetX, int offsetY, String closePosition, boolean offScreen) {
		int[] adSpaceLocation = {0, 0};
		adSpace.getLocationOnScreen(adSpaceLocation);

		int[] webViewLocation = {0, 0};
		webView.getLocationOnScreen(webViewLocation);

		int x = offsetX + (webViewLocation[0] - adSpaceLocation[0]);
		int y = offsetY + (webViewLocation[1] - adSpaceLocation[1]);

		if (!offScreen) {
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;

			if (width > screenWidth) {
				width = screenWidth;
			}

			if (height > screenHeight) {
				height = screenHeight;
			}

			if (x < 0) {
				x = 0;
			} else if (x + width > screenWidth) {
				x -= (x + width - screenWidth);
			}

			if (y < 0) {
				y = 0;
			} else if (y + height > screenHeight) {
				y -= (y + height - screenHeight);
			}
		} else {
			// Off-screen placement is allowed only if the close control still lands fully on
			// screen. A violation fires an error event but the resize continues.
			int size = IOUtils.convertMraidPointToDevicePixel(CLOSE_BUTTON_SIZE, mraidContext);

			// These starting values are the top-right position; BOTTOM_RIGHT changes only the y
			// offset, and unknown names keep both values.
			int closeButtonXOffset = width - size;
			int closeButtonYOffset = 0;

			RESIZE_CUSTOM_CLOSE_POSITION position = WSMraid.getResizeCustomClosePositionByName(closePosition);

			switch (position) {
				case TOP_LEFT:
					closeButtonXOffset = 0;
					closeButtonYOffset = 0;
					break;
				case TOP_CENTER:
					closeButtonXOffset = width / 2 - size / 2;
					closeButtonYOffset = 0;
					break;
				case CENTER:
					closeButtonXOffset = width / 2 - size / 2;
					closeButtonYOffset = height / 2 - size / 2;
					break;
				case BOTTOM_LEFT:
					closeButtonXOffset = 0;
					closeButtonYOffset = height - size;
					break;
				case BOTTOM_RIGHT:
					closeButtonYOffset = height - size;
					break;
				case BOTTOM_CENTER:
					closeButtonXOffset = width / 2 - size / 2;
					closeButtonYOffset = height - size;
					break;
				default:
					break;
			}

			int closeButtonX = x + closeButtonXOffset;
			int closeButtonY = y + closeButtonYOffset;

			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;

			if (closeButtonX < 0 ||
					closeButtonY < 0 ||
					closeButtonX + size > screenWidth ||
					closeButtonY + size > screenHeight) {

				webView.getWSMraid().fireErrorEvent("Resize operation must contain the close control on device screen.","resize");
			}
		}

		adManager.pauseAdUpdate();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(x, y, Integer.MIN_VALUE, Integer.MIN_VALUE);

		webView.getWSMraid().fireSizeChangeEvent(width, height);
		webView.getWSMraid().setState(STATES.RESIZED);
		webView.setViewSize(width, height);

		// A new close button is created on every call and then added to the ad space above the ad.
		closeButton = createResizeCloseButton(closePosition);

		closeButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mraid_close();
					}
				}
		);

		adSpace.addView(closeButton);
		parentAdViewSwitcher.setLayoutParams(params);
		closeButton.bringToFront();
		adSpace.requestLayout();
	}

	/**
	 * Corner positions align to the switcher by view id. Centered positions compute margins from
	 * the switcher's current margins and size; for example, a left margin of 20, a width of 300
	 * and a 100-pixel button give 20+150-50=120. Sizes read before the first layout are zero. The
	 * default case covers top-right and any unknown name.
	 */
	private void updateCloseButtonLayout(Button closeBtn, String customClosePosition) {
		RelativeLayout.LayoutParams parentAdViewSwitcherParams = (LayoutParams) parentAdViewSwitcher.getLayoutParams();

		RelativeLayout.LayoutParams closeButtonParams = new LayoutParams(
				IOUtils.convertMraidPointToDevicePixel(CLOSE_BUTTON_SIZE, mraidContext),
				IOUtils.convertMraidPointToDevicePixel(CLOSE_BUTTON_SIZE, mraidContext));

		RESIZE_CUSTOM_CLOSE_POSITION position = WSMraid.getResizeCustomClosePositionByName(customClosePosition);

		switch (position) {
			case TOP_LEFT:
				closeButtonParams.addRule(RelativeLayout.ALIGN_LEFT, parentAdViewSwitcher.getId());
				closeButtonParams.addRule(RelativeLayout.ALIGN_TOP, parentAdViewSwitcher.getId());
				break;
			case TOP_CENTER:
				closeButtonParams.leftMargin = parentAdViewSwitcherParams.leftMargin + parentAdViewSwitcher.getWidth()/2-closeButtonParams.width/2;
				closeButtonParams.addRule(RelativeLayout.ALIGN_TOP, parentAdViewSwitcher.getId());
				break;
			case CENTER:
				closeButtonParams.leftMargin = parentAdViewSwitcherParams.leftMargin + parentAdViewSwitcher.getWidth()/2 - closeButtonParams.width/2;
				closeButtonParams.topMargin = parentAdViewSwitcherParams.topMargin + parentAdViewSwitcher.getHeight()/2 - closeButtonParams.height/2;
				break;
			case BOTTOM_LEFT:
				closeButtonParams.addRule(RelativeLayout.ALIGN_LEFT, parentAdViewSwitcher.getId());
				closeButtonParams.addRule(RelativeLayout.ALIGN_BOTTOM, parentAdViewSwitcher.getId());
				break;
			case BOTTOM_RIGHT:
				closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, parentAdViewSwitcher.getId());
				closeButtonParams.addRule(RelativeLayout.ALIGN_BOTTOM, parentAdViewSwitcher.getId());
				break;
			case BOTTOM_CENTER:
				closeButtonParams.leftMargin = parentAdViewSwitcherParams.leftMargin + parentAdViewSwitcher.getWidth()/2 - closeButtonParams.width/2;
				closeButtonParams.addRule(RelativeLayout.ALIGN_BOTTOM, parentAdViewSwitcher.getId());
				break;
			default:
				closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, parentAdViewSwitcher.getId());
				closeButtonParams.addRule(RelativeLayout.ALIGN_TOP, parentAdViewSwitcher.getId());
				break;
		}

		closeBtn.setLayoutParams(closeButtonParams);
	}

	private Button createResizeCloseButton(String customClosePosition) {
		// A transparent button with no text, which leaves an invisible tap area over the chosen
		// part of the ad.
		Button closeButton = new Button(mraidContext);
		closeButton.setText("");
		closeButton.setBackgroundColor(Color.TRANSPARENT);

		updateCloseButtonLayout(closeButton, customClosePosition);

		return closeButton;
	}

	/**
	 * Safe to call repeatedly; the field is cleared so a second call does nothing.
	 */
	public void removeResizedViewCloseButton() {
		if(closeButton != null){
			adSpace.removeView(closeButton);
			closeButton = null;
		}
	}

	/**
	 * The listener is optional, so this publish method and the two below do nothing until
	 * setWSMraidActionListener is called.
	 */
	private void publishMraidContainerExpanded(AnimationDirection animationDirection, int width, int hight){
		if(mraidActionListener != null){
			mraidActionListener.onExpanded(animationDirection,width,hight);
		}
	}

	private void publishMraidContainerCollapsed(AnimationDirection animationDirection, int width, int hight){
		if(mraidActionListener != null){
			mraidActionListener.onCollapsed(animationDirection,width,hight);
		}
	}

	private void publishMraidContainerResized(int width, int hight){
		if(mraidActionListener != null){
			mraidActionListener.onResized(width,hight);
		}
	}

	@Override
	@JavascriptInterface
	public String mraid_getCurrentPosition() {
		// During an expand with a URL, the modal's web view is measured; otherwise the switcher is
		// measured. The status bar height is subtracted from y, and all four values are converted
		// to MRAID points and stored as strings. After cleanUp clears the switcher, the result
		// reports zeros.
		int width = 0;
		int height = 0;
		int[] locationInScreen = new int[]{0,0};
		if(webView.getMraidExpandState() == EXPAND_STATES.WITH_URL){
			modalView.getMraidModalWebViewLocation(locationInScreen);
			locationInScreen[1] -= deviceInfo.getStatusBarHeight();
			width = modalView.getMraidModalWebViewWidth();
			height = modalView.getMraidModalWebViewHeight();
		}else if(parentAdViewSwitcher != null) {
			parentAdViewSwitcher.getLocationOnScreen(locationInScreen);
			locationInScreen[1] -= deviceInfo.getStatusBarHeight();
			width = parentAdViewSwitcher.getWidth();
			height = parentAdViewSwitcher.getHeight();
		}
		JSONObject currentPosition = new JSONObject();
		try {
			currentPosition.put(WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.X), String.valueOf(IOUtils.convertDevicePixelToMraidPoint(locationInScreen[0], mraidContext)));
			currentPosition.put(WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.Y), String.valueOf(IOUtils.convertDevicePixelToMraidPoint(locationInScreen[1], mraidContext)));
			currentPosition.put(WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.WIDTH), String.valueOf(IOUtils.convertDevicePixelToMraidPoint(width, mraidContext)));
			currentPosition.put(WSMraid.getCurrentPositionName(WSMraid.CURRENT_POSITION.HEIGHT), String.valueOf(IOUtils.convertDevicePixelToMraidPoint(height, mraidContext)));
		} catch (Exception ex) {
		}
		return currentPosition.toString();
	}

	private void initMraidResizedPopupWebView() {
		WSMraidResizePopupWindow.PopupBuilder popUpBuilder = new WSMraidResizePopupWindow.PopupBuilder(
				mraidContext,
				adSpace,
				parentAdViewSwitcher,
				webView,
				adManager
		);
		// Every popup dismiss runs doPopupMraidResizedStateCloseTask, so all resized-state
		// teardown goes through that one method.
		popUpBuilder.setDeviceInfo(deviceInfo)
				.setonDismissListener(new WSMraidResizePopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						doPopupMraidResizedStateCloseTask();
					}
				}
		);
		wsMraidResizePopupWindow = popUpBuilder.build();

	}

	private void mraidResizedAdInPopup(int width,int height,int offSetX,int offSetY,String closePosition,boolean allowOffScreen) {
		wsMraidResizePopupWindow.resizedAdInPopup(width, height, offSetX, offSetY, closePosition, allowOffScreen);
	}

	private void doPopupMraidResizedStateCloseTask() {
		// The switcher is detached from the popup's container before it is added back, because a
		// view can have only one parent and addView would otherwise throw.
		ViewParent viewPatent = parentAdViewSwitcher.getParent();
		if(viewPatent != null){
			((ViewGroup)viewPatent).removeView(parentAdViewSwitcher);
		}
		adSpace.addView(parentAdViewSwitcher);
		if(Build.VERSION.SDK_INT > 7){
			parentAdViewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else{
			parentAdViewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
		((RelativeLayout.LayoutParams)parentAdViewSwitcher.getLayoutParams()).setMargins(0,0,0,0);
		webView.setPadding(0,0,0,0);
		webView.getWSMraid().fireSizeChangeEvent(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
		webView.setViewSize(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
		adSpace.requestLayout();
		// Makes the ad space visible again before the listener and the ad are told about the
		// default size.
		adSpace.setVisibility(View.VISIBLE);
		if(mraidActionListener != null)
			mraidActionListener.onResized(adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());
		webView.notifyMraidStateChange(STATES.DEFAULT);
		adManager.resumeAdUpdate();
	}

	public void cleanUp() {
		if (wsMraidResizePopupWindow.isShowing()) {
			wsMraidResizePopupWindow.cleanUp();
		}
		if (modalView != null && modalView.isShowing()) {
			modalView.cleanUp();
		}
		// Cleared last, after the popup and the modal have released their views.
		parentAdViewSwitcher = null;
	}

	public void resetMraidAd(){
		// Returns the ad to the banner. The modal is closed only for an expand without a URL,
		// because only that modal holds the switcher; a URL modal is left open.
		closeMraidResizePopupAd();
		if(webView.getMraidExpandState() == EXPAND_STATES.WITHOUT_URL){
			parentViewSwitcherState.setState(State.RETURN_TO_ADSPACE);
			closeMraidModalView();
			parentViewSwitcherState.setState(State.NORMAL);
		}
	}

	private void closeMraidResizePopupAd() {
		if(wsMraidResizePopupWindow.isShowing()){
			// The popup's dismiss listener moves the switcher back, so the move flag surrounds the
			// dismiss.
			parentViewSwitcherState.setState(State.RETURN_TO_ADSPACE);
			wsMraidResizePopupWindow.dismiss();
			parentViewSwitcherState.setState(State.NORMAL);
		}
	}

	private void closeMraidModalView() {
		// restore puts the switcher back into the ad space at the default size before the dismiss,
		// so the dismiss listener finds the ad already in place.
		if (modalView != null && modalView.isShowing()) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					adDimension.getDefaultAdWidth(), adDimension.getDefaultAdHeight());

			webView.setViewSize(params.width, params.height);
			ViewReplacer viewReplacer = new ViewReplacer();
			viewReplacer.restore(parentAdViewSwitcher, adSpace, mraidContext, params);
			modalView.dismiss();
		}
	}

	private boolean isMraidExpandPossible() {

		// Expand is allowed when no orientation is forced, or when the activity handles
		// orientation changes itself. Otherwise the current orientation must equal the forced one:
		// with LANDSCAPE forced, a portrait screen and an activity that does not handle
		// orientation changes, the answer is false and the expand is rolled back.
		int currentOrientation = getScreenOrientation();
		WSMraid.FORCE_ORIENTATION_PROPERTIES currentOrientationStr = webView.getWSMraid().convertAndroidOrientationValueIntoMraidOrientation(currentOrientation);

		WSMraidOrientationProperties	ordProp = webView.getWSMraid().getOrientationProperties();

		if(ordProp.forceOrientation == WSMraid.FORCE_ORIENTATION_PROPERTIES.NONE || WSActivityInfo.isActivityHandleOrientationConfigChanges(mraidContext)){
			return true;
		} else {
			return ordProp.forceOrientation == currentOrientationStr;
		}
	}

	/**
	 * Sets the shared parent view switcher state, also on the resize popup.
	 *
	 */
	public void setParentViewSwitcherState(ParentViewSwitcherState state) {
		// The same state object is shared with the popup, so both see the same switcher
		// transitions.
		this.parentViewSwitcherState = state;
		wsMraidResizePopupWindow.setParentViewSwitcherState(parentViewSwitcherState);
	}
}
