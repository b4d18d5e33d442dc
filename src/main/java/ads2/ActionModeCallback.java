/*
 * Serves as an action-mode callback whose two callback methods do nothing: onActionItemClicked
 * returns false and onDestroyActionMode is empty. It also republishes a set of R.string resource
 * ids as public constants, so code in this package can reach them through this class. An optional
 * MenuHost is kept as owner; no method here reads it.
 */
package ads2;

import android.view.MenuItem;
import se.brisatra.quizkampen.es.lite.R;

public final class ActionModeCallback implements ActionMode.Callback {

    /**
     * Each constant takes its value from the generated R.string field of the same name, so the ids
     * always match the resources the app was built with.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    /**
     * Only the two-argument constructor sets this; the public no-argument constructor leaves it
     * null.
     */
    private MenuHost owner;

    public ActionModeCallback() {
    }

    private ActionModeCallback(MenuHost owner) {
        this.owner = owner;
    }

    /**
     * The byte is ignored; it only gives this public constructor a signature distinct from the
     * private one-argument one, which it calls to store the owner.
     */
    public ActionModeCallback(MenuHost owner, byte marker) {
        this(owner);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode p1, MenuItem p2) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode p1) {

    }

}
