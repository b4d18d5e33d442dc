/*
 * Builds the help address from the url_basic string resource plus a fixed path and query. It then
 * asks the system to show that address in whatever app handles viewing it, usually a browser.
 */
package ads2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.es.lite.R;

/**
 * Opens the help page in the browser; with no user logged in it carries no user details.
 */
public final class HelpClickListener implements View.OnClickListener {

    private MainActivity activity;

    public HelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String helpPage = String.format("%s/help/?app=1", activity.getString(R.string.url_basic));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(helpPage)));
    }
}
