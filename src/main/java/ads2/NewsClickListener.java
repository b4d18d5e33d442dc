/*
 * Opens WebViewActivity on the news info page, passing under KEY_URL the url_basic string followed
 * by "/?infopage=news"; for a base B the extra is "B/?infopage=news".
 */
package ads2;

import android.content.Intent;
import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class NewsClickListener implements View.OnClickListener {
    private ModeSelectActivity activity;
    NewsClickListener(ModeSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent browserIntent = new Intent(activity, WebViewActivity.class);
        browserIntent.putExtra(
                "KEY_URL", String.format("%s/?infopage=%s",
                        activity.getResources().getString(R.string.url_basic), "news"));
        activity.startActivity(browserIntent);
    }
}
