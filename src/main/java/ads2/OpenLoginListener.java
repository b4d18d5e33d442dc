/*
 * Opens the login screen when the bound view is tapped, passing the activity given at construction
 * to MainActivity's static helper.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.act.login.MainActivity;

public final class OpenLoginListener implements View.OnClickListener {

    private MainActivity activity;

    public OpenLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.openLoginActivity(activity);
    }
}
