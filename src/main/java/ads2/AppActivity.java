/*
 * Lazily wraps the platform action bar in a support ActionBar subclass and returns the same
 * wrapper from all three getters; each wrapper method forwards to one platform call.
 */
package ads2;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.View;

/**
 * Activity base that hands out the top bar; the bar is the platform's own action bar, driven
 * through the support-library names the screens call.
 */
public class AppActivity extends FragmentActivity {

    private ActionBar actionBar;

    public ActionBar getActionBarCompat() {
        // Built on first request and reused afterwards; it holds whatever getActionBar returned,
        // which is null when the activity's theme has no bar.
        if (actionBar == null) {
            actionBar = new PlatformActionBar(getActionBar());
        }
        return actionBar;
    }

    public ActionBar getSupportActionBar() {
        return getActionBarCompat();
    }

    /**
     * Another name for getActionBarCompat that returns the same wrapper.
     */
    public ActionBar j_() {
        return getActionBarCompat();
    }

    /** The bar: ˊ shows it, ʽ hides it, ˋ ˎ ˏ turn off the home icon and title and turn on the custom view. */
    private static final class PlatformActionBar extends ActionBar {
        private final android.app.ActionBar bar;

        PlatformActionBar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        @Override public View getCustomView() { return bar.getCustomView(); }

        @Override public void setCustomView(View view) { bar.setCustomView(view); }

        @Override public void hide() { bar.hide(); }

        @Override public void ˊ() { bar.show(); }

        @Override public void ˋ() { bar.setDisplayShowHomeEnabled(false); }

        @Override public void ˎ() { bar.setDisplayShowTitleEnabled(false); }

        @Override public void ˏ() { bar.setDisplayShowCustomEnabled(true); }

        /**
         * ʽ calls the same platform hide as hide() does.
         */
        @Override public void ʽ() { bar.hide(); }
    }
}
