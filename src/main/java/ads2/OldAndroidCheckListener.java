/*
 * Click listener for MainActivity's Facebook login button, gated by the device's API level.
 */
package ads2;

import android.os.Build;
import android.view.View;

import se.brisatra.quizkampen.act.login.MainActivity;

/**
 * Starts the Facebook login; Facebook's login needs API 9, so older devices get the login error.
 */
public final class OldAndroidCheckListener implements View.OnClickListener {

    private MainActivity activity;

    public OldAndroidCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // GINGERBREAD is API 9; older versions show the login error instead of trying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            MainActivity.loginWithFacebook(activity);
        } else {
            AppLinks.showLoginError(activity);
        }
    }
}
