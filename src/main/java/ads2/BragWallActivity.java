/*
 * Screen that lists apps the user can share a brag message with. onCreate builds a list with equal
 * top and bottom spacers and a header. It reads the screenshot and opponent extras, formats the
 * message and starts LoadAppsTask. The task shows a progress dialog and builds labeled share
 * intents off the main thread. It then fills the items list with each app's icon and label and
 * refreshes the adapter. Item clicks go through BragItemClickListener.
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

public class BragWallActivity extends BaseActivity
{
    private ArrayList<ListItem2> items;
    private BasicListAdapter adapter;
    private BragItemClickListener itemClickListener = new BragItemClickListener(this);

    @Override public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        this.setContentView(R.layout.qk_list);
        ListView listView = (ListView) this.findViewById(R.id.basicList);

        // The header and footer spacers use the same top-margin dimension, so the list is padded
        // equally at both ends.
        float height = this.getResources().getDimension(R.dimen.qk_top_margin);
        FixedHeightView topSpace = new FixedHeightView(this, (int) height);
        listView.addHeaderView(topSpace);
        FixedHeightView topSpace2 = new FixedHeightView(this, (int) height);
        listView.addFooterView(topSpace2);

        this.items = new ArrayList<ListItem2>();
        // The task later clears and refills this same list object, then notifies the adapter.
        this.adapter = new BasicListAdapter(this, this.items);
        this.adapter.headerView = new HeaderView(this, R.string.brag_btn, 0);
        this.adapter.listener = this.itemClickListener;
        listView.setAdapter(this.adapter);

        String screenshot = this.getIntent().getExtras().getString("KEY_SCREENSHOT");
        String opponent = this.getIntent().getExtras().getString("opponent");
        String url = this.getString(R.string.url_website) + "/app";
        // The format string receives the opponent name first and the site URL with "/app" appended
        // second.
        String body = String.format(this.getString(R.string.brag_wall_text), opponent, url);

        // Arguments are positional: index 0 is the screenshot string and index 1 is the message
        // text, matching doInBackground.
        new LoadAppsTask().execute(screenshot, body);
    }

    final class LoadAppsTask extends AsyncTask
    {
        private ProgressDialog progressDialog = new ProgressDialog(BragWallActivity.this);
        private BragWallActivity activity = BragWallActivity.this;

        protected final void onPreExecute()
        {
            String text = this.activity.getString(R.string.general_loading);
            this.progressDialog.setMessage(text);
            this.progressDialog.show();
        }

        /**
         * Runs off the main thread. The intent list comes back as a plain Object and is cast back
         * in onPostExecute.
         */
        protected final Object doInBackground(Object[] params)
        {
            Object[] substitute = (Object[]) params;
            String screenshot = (String) substitute[0];
            String text = (String) substitute[1];
            return PlatformChecks.buildShareIntents(this.activity, screenshot, text);
        }

        protected final void onPostExecute(Object result)
        {
            @SuppressWarnings("unchecked") List<LabeledIntent> labeledIntents = (List<LabeledIntent>) result;
            try
            {
                // Errors while dismissing are swallowed, so the list still fills when the dialog
                // can no longer be dismissed.
                if (this.progressDialog.isShowing()) this.progressDialog.dismiss();
            }
            catch (Exception e)
            {}
            this.activity.items.clear();
            // A null result leaves the list empty. The adapter is still notified, so any earlier
            // items disappear.
            if (labeledIntents != null)
            {
                for (LabeledIntent labeledIntent: labeledIntents)
                {
                    Drawable icon = null;
                    try
                    {
                        // If the source package is not found, the entry is kept with a null icon
                        // rather than dropped.
                        ApplicationInfo ai = this.activity.getPackageManager().getApplicationInfo(labeledIntent.getSourcePackage(), 0);
                        icon = this.activity.getPackageManager().getApplicationIcon(ai);
                    }
                    catch (PackageManager.NameNotFoundException e) {}
                    String labelName = labeledIntent.getNonLocalizedLabel().toString();
                    this.activity.items.add(new ListItem2(icon, labelName, labeledIntent));
                }
            }
            this.activity.adapter.notifyDataSetChanged();
        }

        private LoadAppsTask()
        {
            this.activity = BragWallActivity.this;
            this.progressDialog = new ProgressDialog(this.activity);
        }
    }
}
