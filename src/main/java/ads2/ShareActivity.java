/*
 * Shows a list of share targets for inviting friends. onCreate loads the current user from the
 * local database and formats the mail, Twitter and SMS texts with the user's name and the
 * website's /app URL. It then binds an empty adapter to the list. A ShareTargetLoader AsyncTask
 * builds the labelled intents off the UI thread while a loading dialog shows. It then fills
 * shareItems with an icon, a label and the intent for each target before notifying the adapter.
 * Taps go to ShareItemClickListener.
 */
package ads2;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import se.brisatra.quizkampen.es.lite.R;

public class ShareActivity extends BaseActivity {

    /**
     * The same list object backs shareAdapter; the loader changes it in place and must call
     * notifyDataSetChanged afterwards.
     */
    private ArrayList<ListItem2> shareItems;
    private BasicListAdapter shareAdapter;

    private ShareItemClickListener itemClickListener = new ShareItemClickListener(this);

    /**
     * Raw AsyncTask whose params are six Strings in a fixed order: subject, mail text, Twitter
     * text, URL, SMS text, invitation text.
     */
    final class ShareTargetLoader extends AsyncTask {
        private ShareActivity activity;
        /**
         * Created when the loader is constructed, with the outer activity as its context.
         */
        private ProgressDialog progressDialog = new ProgressDialog(ShareActivity.this);

        private ShareTargetLoader() {
            this.activity = ShareActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            // execute receives one String[]; Java treats it as the Object[] varargs array itself,
            // so this cast succeeds.
            String[] inputTexts = (String[]) objects;
            return PlatformChecks.buildShareIntents(this.activity, inputTexts[0], inputTexts[1],
                    inputTexts[2], inputTexts[3], inputTexts[4], inputTexts[5]);
        }

        @Override
        protected final void onPostExecute(Object o) {
            List<LabeledIntent> intents = (List<LabeledIntent>) o;
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception e) {
                // Allow for the possibility of this being called during teardown
            }

            this.activity.shareItems.clear();

            // Show all the targets in the list.
            if (intents != null) {
                for (LabeledIntent intent : intents) {
                    Drawable icon = null;
                    // If the source package is not found, the icon stays null and the item is
                    // still added.
                    try {
                        ApplicationInfo info = this.activity.getPackageManager()
                                .getApplicationInfo(intent.getSourcePackage(), 0);
                        icon = activity.getPackageManager().getApplicationIcon(info);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }

                    // The non-localized label shows in the row and also names the analytics event
                    // in ShareItemClickListener.
                    String label = intent.getNonLocalizedLabel().toString();
                    ListItem2 item = new ListItem2(icon, label, intent);
                    this.activity.shareItems.add(item);
                }
            }
            this.activity.shareAdapter.notifyDataSetChanged();
        }

        @Override
        protected final void onPreExecute() {
            String loading = this.activity.getString(R.string.general_loading);
            this.progressDialog.setMessage(loading);
            this.progressDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.qk_list);

        ListView listView = (ListView) findViewById(R.id.basicList);

        // Add empty space at top
        FixedHeightView topPadding =
                new FixedHeightView(this,(int) getResources().getDimension(R.dimen.qk_top_margin));
        listView.addHeaderView(topPadding);

        // Add empty space at bottom
        FixedHeightView footerFiller =
                new FixedHeightView(this,(int) getResources().getDimension(R.dimen.qk_top_margin));
        listView.addFooterView(footerFiller);

        String mailSubject = getString(R.string.share_mail_subject);
        String mailMessage = getString(R.string.share_mail_mess);
        String twitterMessage = getString(R.string.share_twitter_mess);
        String smsMessage = getString(R.string.share_sms_mess);
        // The shared link is the url_website string with "/app" appended.
        String url = getString(R.string.url_website) + "/app";
        String invitationMessage = "";
        GameDatabase gameDatabase = new GameDatabase(this);
        // Requires extras on the intent; the user id must match a stored Player, whose name fills
        // the messages.
        long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
        Player existingPlayer = (Player) gameDatabase.userTable.findById(userId, gameDatabase.helper);
        // Each message resource is formatted with the user's name as the first argument and the
        // URL as the second.
        String mailMessageModified = String.format(mailMessage, existingPlayer.name, url);
        String twitterMessageModified = String.format(twitterMessage,
                existingPlayer.name, url);
        String smsMessageModified = String.format(smsMessage, existingPlayer.name, url);

        this.shareItems = new ArrayList<>();
        this.shareAdapter = new BasicListAdapter(this, this.shareItems);
        this.shareAdapter.headerView = new HeaderView(this, R.string.share_invite_friends, 0);
        this.shareAdapter.listener = itemClickListener;
        listView.setAdapter(shareAdapter);

        // Do initialization asynchronously to avoid blocking UI thread.
        ShareActivity.ShareTargetLoader targetLoader = new ShareActivity.ShareTargetLoader();
        // The array order must match the indexes read in doInBackground.
        targetLoader.execute(new String[]{mailSubject, mailMessageModified, twitterMessageModified, url,
                smsMessageModified, invitationMessage});
    }
}
