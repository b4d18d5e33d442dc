/*
 * Click listener that starts CreateAccountActivity for a result from MainActivity.
 */
package ads2;

import android.content.Intent;
import android.view.View;

import se.brisatra.quizkampen.act.login.MainActivity;

/**
 * Opens the create-account screen; it answers with request code 0 like the login screen.
 */
public final class OpenCreateAccountListener implements View.OnClickListener {

    private MainActivity activity;

    public OpenCreateAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result comes back to MainActivity's onActivityResult with request code 0.
        activity.startActivityForResult(new Intent(activity, CreateAccountActivity.class), 0);
    }
}
