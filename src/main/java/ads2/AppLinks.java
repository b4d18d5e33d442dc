/*
 * Static helpers the app calls for build switches, password encoding, store links and ready-made
 * dialogs. Most dialogs are built by buildPopup or createConfirmDialog. They are either returned
 * unshown, so the caller can add buttons or pick when to show them, or shown at once. A button
 * given a null listener only closes its dialog.
 */
package ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import se.brisatra.quizkampen.es.lite.R;

/**
 * App-wide switches and links.
 */
public final class AppLinks {
    /**
     * No instances are made; every member is static.
     */
    private AppLinks() {
    }

    /**
     * Whether the database upgrade to version 18 rebuilds the game, question and friends tables;
     * off, so an upgrade keeps the stored games.
     */
    public static boolean isEnabled(Context activity) {
        return false;
    }

    /** Whether this build talks to the alternate game server; this one does not. */
    public static boolean usesAlternateServer(Context context) {
        return false;
    }

    /** Whether this is the secondary build variant; this one is not. */
    public static boolean isSecondaryVariant(Context context) {
        return false;
    }

    /** The password as sent to the server: encoded with the client's token. */
    public static String encode(String password, String token) {
        // The password comes first and the token second in the call.
        return StringUtil.encode(password, token);
    }

    /** A dialog with the message and title and one OK button that calls the listener. */
    public static AlertDialog buildPopup(String message, String title, Activity activity,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.general_ok, listener).create();
    }

    /** The server error dialog, not yet shown and without buttons. */
    public static AlertDialog createErrorDialog(Activity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.error_oops_title)
                .setMessage(R.string.error_server_message).create();
    }

    /** Shows the server error dialog with an OK button. */
    public static void showErrorPopup(Activity activity) {
        // With a null listener, OK only closes the popup.
        buildPopup(activity.getString(R.string.error_server_message), activity.getString(R.string.error_oops_title),
                activity, null).show();
    }

    /** Shows a popup whose second button opens the link. */
    public static void showLinkPopup(String title, String message, String linkTitle, final String link,
            final Activity activity) {
        // buildPopup already adds the OK button. The link becomes a second, negative button, and
        // OK still only closes the dialog.
        AlertDialog dialog = buildPopup(message, title, activity, null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, linkTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The link is parsed with Uri.parse and opened with ACTION_VIEW by whatever app
                // handles it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        dialog.show();
    }

    /** Shows a popup whose OK button starts the named intent action. */
    public static void showActionPopup(String title, String message, final String action, final Activity activity) {
        buildPopup(message, title, activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                try {
                    // The action string makes an implicit intent, so any app that declares the
                    // action can answer.
                    activity.startActivity(new Intent(action));
                } catch (ActivityNotFoundException e) {
                    // An action this device cannot start only closes the popup.
                }
            }
        }).show();
    }

    /** A long toast: the title over the message. */
    public static void showToast(String message, String title, Context context) {
        // Title and message are joined with a newline into a single toast text.
        android.widget.Toast.makeText(context, title + "\n" + message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** A dialog with the message and title and one OK button, not yet shown. */
    public static AlertDialog createMessageDialog(CharSequence message, CharSequence title, Context context) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.general_ok, null).create();
    }

    /** Shows a popup with the message and title and one OK button. */
    public static void showMessage(String message, String title, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.general_ok, null).show();
    }

    /** The store page of the paid edition: this package without its ".lite" end. */
    public static String getPlayStoreUrl(Context context) {
        String packageName = context.getPackageName();
        if (packageName.endsWith(".lite")) {
            packageName = packageName.substring(0, packageName.length() - ".lite".length());
        }
        return "market://details?id=" + packageName;
    }

    /** Tells that the Facebook login failed. */
    public static void showLoginError(Activity activity) {
        buildPopup(activity.getString(R.string.error_login_facebook), activity.getString(R.string.error_oops_title),
                activity, null).show();
    }

    /** Shows the server's notice, a title and a message, when it sent one. */
    public static void open(String title, String message, Context context) {
        // A null message shows nothing, whatever the title.
        if (message != null) {
            showMessage(message, title, context);
        }
    }

    /** This app's own store page, where the player can rate it. */
    public static String getUrl(Context context) {
        // Unlike getPlayStoreUrl, the package is not shortened, so the lite edition links to its
        // own page.
        return "market://details?id=" + context.getPackageName();
    }

    /** The answer that turns down a yes-or-no question. */
    public static String getCancelText(Context context) {
        return context.getString(R.string.general_no);
    }

    /** A yes-or-no dialog, not yet shown; yes calls the listener, no only closes it. */
    public static AlertDialog createConfirmDialog(String title, String message, String yes, String no, Activity activity,
            DialogInterface.OnClickListener yesListener) {
        // The no button has a null listener, so it only closes the dialog.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, yesListener).setNegativeButton(no, null).create();
    }

    /** Shows a yes-or-no premium offer; yes opens the premium edition's page. */
    public static void showConfirmDialog(String title, String message, String yes, String no, final Activity activity) {
        createConfirmDialog(title, message, yes, no, activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The premium intent starts only on yes.
                activity.startActivity(new se.brisatra.quizkampen.views.PremiumPlayIntent(activity));
            }
        }).show();
    }
}
