/*
 * Builds the entries of a share chooser. Each public method asks the package manager which
 * activities accept a send intent. It then makes one intent per activity, pins it to that
 * activity's component and wraps it with the app's label and icon. The image variant gives every
 * app the same screenshot and text. The text variant sorts apps by whether they also answer mailto
 * or smsto links, or by words in their package name, and gives each group its own text.
 */
package ads2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * What the device can share to: one labelled intent per app that takes a share, each carrying the
 * text that suits that kind of app.
 */
public final class PlatformChecks {
    private PlatformChecks() {
    }

    /** Bragging shares a screenshot, so it needs an app that takes an image. */
    public static boolean supportsBrag(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png");
        // An empty result means no installed activity accepts a PNG send, so bragging is not
        // offered.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The screenshot at the given path (none when null) with the brag text, for each app that takes an image. */
    public static List<LabeledIntent> buildShareIntents(Context context, String screenshot, String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png");
        share.putExtra(Intent.EXTRA_TEXT, text);
        if (screenshot != null) {
            // Uri.fromFile turns the path into a file URI. Without a screenshot the intent carries
            // only text, though it is still typed image/png.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(screenshot)));
        }
        List<LabeledIntent> result = new ArrayList<LabeledIntent>();
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(share, 0)) {
            // Each app gets its own copy because label sets the component on the intent it is
            // given. Sharing one instance would leave every entry pointing at the last app.
            result.add(label(pm, info, new Intent(share)));
        }
        return result;
    }

    /**
     * A share of the invitation for each app that takes text: mail apps get the subject and mail
     * body, message apps the SMS text, Twitter the tweet, Facebook the bare url, and the rest the
     * invitation text.
     */
    public static List<LabeledIntent> buildShareIntents(Context context, String mailSubject, String mailBody,
            String tweet, String url, String smsText, String invitation) {
        PackageManager pm = context.getPackageManager();
        // Only package names are kept, so any activity of a package that answers mailto or smsto
        // marks the whole package as a mail or message app.
        HashSet<String> mailApps = packages(pm, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        HashSet<String> smsApps = packages(pm, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
        List<LabeledIntent> result = new ArrayList<LabeledIntent>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0)) {
            String pkg = info.activityInfo.packageName;
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            // The checks run in this order. A package that handles both mailto and smsto gets the
            // mail subject and body, and a mail app whose name contains twitter still gets the
            // mail text.
            if (mailApps.contains(pkg)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
                intent.putExtra(Intent.EXTRA_TEXT, mailBody);
            } else if (smsApps.contains(pkg)) {
                intent.putExtra(Intent.EXTRA_TEXT, smsText);
            } else if (pkg.contains("twitter")) {
                intent.putExtra(Intent.EXTRA_TEXT, tweet);
            } else if (pkg.contains("facebook")) {
                intent.putExtra(Intent.EXTRA_TEXT, url);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, invitation);
            }
            result.add(label(pm, info, intent));
        }
        return result;
    }

    private static HashSet<String> packages(PackageManager pm, Intent intent) {
        HashSet<String> names = new HashSet<String>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            names.add(info.activityInfo.packageName);
        }
        return names;
    }

    private static LabeledIntent label(PackageManager pm, ResolveInfo info, Intent intent) {
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return new LabeledIntent(intent, info.activityInfo.packageName, info.loadLabel(pm), info.icon);
    }
}
