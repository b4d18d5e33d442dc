/*
 * Base activity that measures the screen, applies a saved locale, runs an analytics session and
 * drives a license check across the lifecycle. onStart opens the Flurry session, builds a
 * LicenseChecker when getLicenseKey is non-empty, and starts a check. onStop ends the session,
 * cancels any queued retry, and stops and drops the checker. checkPending blocks overlapping
 * checks, and retryCount caps RetryRunnable's re-checks; the handler and the runnable are exposed
 * through static accessors for code outside this class. onResume and onPause post a message to the
 * DomainFilter handler when one is installed.
 */
package ads2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;

import se.brisatra.quizkampen.es.lite.R;
import unnamed.ParcelConverter;

public class LicenseActivity extends AppActivity {

	public static String TAG = "LicenseChecker";
	private LicenseChecker licenseChecker;
    private Handler handler = new Handler();
    /**
     * Set when a check starts and reset through clearCheckPending; while it is true, checkLicense
     * does nothing.
     */
    private boolean checkPending = false;

    /**
     * Incremented by RetryRunnable, which stops retrying once this exceeds five.
     */
    int retryCount = 0;
    public int screenWidth;
    public int screenHeight;
    private final RetryRunnable retryRunnable = new RetryRunnable(this);
    private DelayedPostTask licenseCallback = new DelayedPostTask(this);

    /**
     * Clears the pending flag and always returns false.
     */
    public static boolean clearCheckPending(LicenseActivity activity) {
        activity.checkPending = false;
        return false;
    }

    public static RetryRunnable getRetryRunnable(LicenseActivity activity) {
        return activity.retryRunnable;
    }

    public static Handler getHandler(LicenseActivity activity) {
        return activity.handler;
    }

    @Override public void onCreate(Bundle savedInstanceState) {

        // From Lollipop on, the window draws its own system bar backgrounds, which
        // setStatusBarColor in BaseActivity.applyTopBar depends on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts 25 dp to pixels with rounding and takes it off the height. At density 2.0,
        // (int)(50.5) is 50, so a 1920 px tall display gives screenHeight 1870.
        int actionBarHeight = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels - actionBarHeight;

		super.onCreate(savedInstanceState);

        if (LocaleHelper.hasLocale(this))
            LocaleHelper.applyLocale(this);

        // Overridable hook; BaseActivity replaces it with an empty method.
        configureActionBar();

		HashUtil.setup(getApplicationContext());
	}
    @Override
    public void onResume() {
        super.onResume();
        // Signals the resume to the configured filter's handler
        ConverterResult logger = ParcelConverter.get();
        boolean ready;
        // Without an installed DomainFilter it only warns. With one, it sends a message whose arg1
        // tells resume (72632) apart from pause (72633).
        if (logger.domainFilter == null) {
            ConfigLogger.warn();
            ready = false;
        } else {
            ready = true;
        }
        if (ready) {
            DomainFilter filter = logger.domainFilter;
            // Message.obtain takes a message from the global pool instead of allocating a new one.
            Message message = Message.obtain();
            message.arg1 = 72632;
            filter.handler.sendMessage(message);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Signals the pause to the configured filter's handler
        ConverterResult logger = ParcelConverter.get();
        boolean ready;
        if (logger.domainFilter == null) {
            ConfigLogger.warn();
            ready = false;
        } else {
            ready = true;
        }
        if (ready) {
            DomainFilter filter = logger.domainFilter;
            Message message = Message.obtain();
            message.arg1 = 72633;
            filter.handler.sendMessage(message);
        }
    }

    public void configureActionBar() {
        // Before Ice Cream Sandwich, the show/hide animation is switched off through reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            disableShowHideAnimation(getActionBarCompat());
        }
		getActionBarCompat().ʽ();
    }

	public static void disableShowHideAnimation(ActionBar actionBar) {
	    /* Disables the show/hide animation reflectively, since the method is not
	     * reachable directly on older versions.
	     */
	    try {
	        Method setShowHideAnimationEnabledMethod = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", new Class[] { boolean.class });
	        setShowHideAnimationEnabledMethod.invoke(actionBar, new Object[] { Boolean.valueOf(false) });
	    }
	    catch (Exception nsme) { } // Ignored if the method cannot be called.
	}


    @Override
    protected void onStart() {
        super.onStart();

        // The session key comes from a string resource; onStop ends the same session.
        FlurryAgent.onStartSession(this, getString(R.string.android_setting_flurry_id));

        String licenseKey = getLicenseKey();
        // An empty key leaves licenseChecker null, so checkLicense then returns at once.
        if (!TextUtils.isEmpty(licenseKey)) {
            licenseChecker = new LicenseChecker(this, new Logger5(this, CredentialStore.createCredentials(this)), licenseKey);
        }

        checkLicense();
    }

    @Override public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Removing the callback keeps a queued retry from calling checkLicense after the checker
        // is gone.
        handler.removeCallbacks(retryRunnable);
        if (licenseChecker != null) licenseChecker.stop();
        licenseChecker = null;
    }
	
	@Override public void onDestroy() {
		super.onDestroy();
	}

    public final void hideKeyboardOnClick(View parentView) {
        parentView.setOnClickListener(new KeyboardHideListener(this));
    }

    /**
     * Starts RegionSelectActivity with the given button text only when a saved locale exists;
     * returns true if it started it, false otherwise.
     */
    public final boolean requestConfirmation(int requestCode, String buttonText) {
        if (LocaleHelper.hasLocale(this)) {
            Intent intent = new Intent(this, RegionSelectActivity.class);
            intent.putExtra("KEY_BUTTON_TEXT", buttonText);
            startActivityForResult(intent, requestCode);
            return true;
        }
        return false;

    }

	public final String getLicenseKey() {
        // Takes the first 11 characters of the lowercased package name and normalizes them; a
        // package name shorter than 11 characters makes substring throw.
        String packageKey = StringUtil.normalize(getPackageName().toLowerCase().substring(0, 11)).toString();
        String licence;
		
		// With a saved locale, the key part comes from a CountryGroup: ENGLAND when the locale
		// equals "uk" in any letter case, DEFAULT otherwise. Premium users get payload, others
		// secondaryPayload. Without a locale, a premium or non-premium string resource is used.
		if (LocaleHelper.hasLocale(this)) {
            if (Settings2.isPremium(this)) {
                CountryGroup group;
                if (LocaleHelper.getLocale(this).toLowerCase().equals("uk")) {
                    group = CountryGroup.ENGLAND;
                } else {
                    group = CountryGroup.DEFAULT;
                }
                licence = group.payload;
            } else {
                CountryGroup group;
                if (LocaleHelper.getLocale(this).toLowerCase().equals("uk")) {
                    group = CountryGroup.ENGLAND;
                } else {
                    group = CountryGroup.DEFAULT;
                }
                licence = group.secondaryPayload;
            }

		} else {
            licence = Settings2.isPremium(this) ? getString(R.string.android_hp_id) : getString(R.string.android_lp_id);
		}
		
		// The chosen part and the package part are combined into the key that onStart hands to
		// LicenseChecker.
		String key = StringUtil.combine(licence, packageKey);
        return key;
    }

    public final void checkLicense() {

        // Nothing starts without a checker or while a check is pending; the flag is set before
        // check, so a call made during it is ignored.
        if (licenseChecker == null) return;
        if (checkPending) return;
        checkPending = true;
        licenseChecker.check(licenseCallback);
    }
}
