/*
 * Shows a web page in the WebView set up by WebViewActivity, keeps the screen on, and exposes
 * native features to the page through a JavaScript object named "android". Link taps stay in the
 * WebView for the game's own hosts and go to other apps otherwise. After the page calls hasLoaded,
 * back presses go to the page's androidBack() function, and registerBack resets the counters that
 * finally let a press close the activity. Images from the camera or album come back through
 * onActivityResult and are passed to the page's addImg() as a Base64 JPEG string.
 */
package se.brisatra.quizkampen.act.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import ads2.AlbumClickListener;
import android.util.Base64;
import ads2.CameraCaptureClickListener;
import ads2.WebViewActivity;

import se.brisatra.quizkampen.es.lite.R;

@SuppressWarnings("deprecation")
public class QkTvWebViewActivity extends WebViewActivity
{
	/**
	 * For request code 12, onActivityResult reads from this Uri, so it must point at the captured
	 * image before that result arrives.
	 */
	public Uri photoUri;
	private int backPressCount;
	private long firstBackPressTime;
	private boolean pageLoaded;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@SuppressWarnings("static-access")
	@Override
	public final void initViews() 
	{
		super.initViews();
		
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		webView.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/cache");
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webView.setBackgroundColor(Color.parseColor("#2777b5"));
		
		final int sdkVersion = android.os.Build.VERSION.SDK_INT;
		/**
		 * Add JS interface for the webview
		 */
		webView.addJavascriptInterface(new WebAppInterface(this), "android");
	}
	
	@Override
	public final void onPageLoaded() 
	{
		super.onPageLoaded();
		
		webView.setBackgroundColor(Color.parseColor("#2777b5"));
		
		final int sdkVersion = android.os.Build.VERSION.SDK_INT;
	}
	
	@Override
	public final boolean handleUrlOverride(final WebView view, final String url) 
	{
		// Always returns true, so the WebView never loads a URL on its own. Internal hosts are
		// loaded here, and every other URL goes to ACTION_VIEW, including one whose host is null.
		boolean override = false;
		/** 
		 * If the url is an internal url, then we load it inside the webView.
		 * If external, we use an implicit intent to request another app to handle it.
		 */
		final String host = Uri.parse(url).getHost();
		if(isInternalHost(host)){	
			view.loadUrl(url);}
		else
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		override = true;
		return override;
	}
	
	private static boolean isInternalHost(final String host)
	{
		if (host == null) {
			return false;
		}
		// Lower case with Locale.ROOT keeps the match independent of the device language. The
		// first domain matches itself and its subdomains, but the second domain matches only its
		// subdomains.
		final String h = host.toLowerCase(Locale.ROOT);
		return h.equals("quizduell.mobilemassresponse.de")
				|| h.endsWith(".quizduell.mobilemassresponse.de")
				|| h.endsWith(".smarttvqd.com");
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
		if (resultCode == RESULT_OK) {
			// Request 12 reads photoUri and request 303 reads the Uri in the result Intent. Other
			// codes and results other than RESULT_OK are ignored.
			if (requestCode == 303 || requestCode == 12) {
				try{
					InputStream is;
					if (requestCode == 12) {
						is = this.getContentResolver()
								.openInputStream(this.photoUri);
					} else {
						is = this.getContentResolver().openInputStream(
								data.getData());
					}

					Bitmap bm = BitmapFactory.decodeStream(is);
					is.close();
					is = null;

					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					// Any source format is re-encoded as JPEG at quality 100. Recycling right
					// after frees the decoded pixels before the string is built.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
					bm.recycle();
					bm = null;
					// Flag 2 is Base64.NO_WRAP, which keeps the output on one line so it fits
					// inside the single-quoted JavaScript literal.
					String image = Base64.encodeToString(bao.toByteArray(),
							2);
					this.webView.loadUrl("javascript:addImg('" + image + "')");
				}
				catch(FileNotFoundException fnf){
					fnf.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// The check runs before counting. It is true only after more than four forwarded presses
		// and more than 5000 ms since the first of them. Example: with no registerBack call,
		// presses one to five go to the page, and a sixth press made over five seconds after the
		// first takes the default back path.
		boolean threeSeconds = (backPressCount > 4
				&& firstBackPressTime > 0 && (System.currentTimeMillis()
				- firstBackPressTime) > 5000);
		if (pageLoaded && !threeSeconds) {
			++backPressCount;
			if (backPressCount == 1) {
				long firstBackPressTime = System.currentTimeMillis();
				this.firstBackPressTime = firstBackPressTime;
			}
			this.webView.loadUrl("javascript:androidBack()");
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Page script calls these methods through the "android" object, and WebView runs them on its
	 * bridge thread, not the UI thread.
	 */
	public class WebAppInterface
	{
		Context mContext;
		WebAppInterface(Context c) {
	        mContext = c;
	    }
	    
	    @JavascriptInterface
		public void closeActivity() {
			finish();
		}
	    
	    @JavascriptInterface
	    public void uploadFile()
	    {
	    	// The camera and album buttons hand this activity to CameraCaptureClickListener and
	    	// AlbumClickListener.
	    	AlertDialog.Builder builder = new AlertDialog.Builder(QkTvWebViewActivity.this);
	    	String cameraStr = getResources().getString(R.string.camera);
	    	String albumStr = getResources().getString(R.string.album);
	    	
	    	builder.setTitle(cameraStr+"/"+albumStr);
	    	builder.setMessage(R.string.choose_file);
	    	builder.setPositiveButton(cameraStr, new CameraCaptureClickListener(QkTvWebViewActivity.this));
	    	builder.setNegativeButton(albumStr, new AlbumClickListener(QkTvWebViewActivity.this));
	    	builder.show();
	    }
	    
	    @JavascriptInterface
		public void hasLoaded() {
			pageLoaded = true;
		}
	    
	    @JavascriptInterface
		public void registerBack() {
			firstBackPressTime = 0;
			backPressCount = 0;
		}
	}
}
