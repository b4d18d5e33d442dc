/*
 * Turns a server list of users into friend-list entries. handleResponse builds a key from the byte
 * table and parses each object in the array under that key into a Player. It renames each player
 * from the map given at construction and wraps the players as PLAYER entries for the
 * FriendListUpdater. onFinish closes the progress dialog owned by that updater.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlayerListHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {127, -82, 122, -30, 10, -11, -6, 7, -12, 13};

    private HashMap lookup;
    private FriendListUpdater listener;
    private FacebookFriendsActivity settings;
    private QuizRequestSender parent;

    PlayerListHandler(QuizRequestSender parent, HashMap lookup, FriendListUpdater listener, FacebookFriendsActivity settings) {
        this.parent = parent;
        this.lookup = lookup;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleResponse(JSONObject json) {
        // Builds a seven-byte key. keyIndex is incremented before each read, so the six entries
        // read are 4 to 9, the table's last six. Each next byte adds 2 plus the entry.
        int start = 0 + 102;
        byte[] keyBytes = PlayerListHandler.keyBytes;
        int i = 0;
        final int keyStart = 3;
        final byte[] bytes = new byte[7];
        int current = start;
        int keyIndex = keyStart;
        while (true) {
            bytes[i] = (byte) current;
            if (i == 6) {
                break;
            }
            final int next = i + 1;
            ++keyIndex;
            final int delta = keyBytes[keyIndex];
            current += 2;
            current += delta;
            i = next;
        }
        final JSONArray items = json.optJSONArray(new String(bytes, 0).intern());
        final ArrayList<RankedEntry> users = new ArrayList<RankedEntry>();
        // A missing or non-array value leaves the list empty, and the empty list is still sent to
        // the listener.
        if (items != null) {
            for (int j = 0; j < items.length(); ++j) {
                final Player user = GameJsonCodec.parseUser(items.optJSONObject(j));
                // The map is keyed by Facebook id. An id not found in it leaves name null; the
                // map's own value replaces any name the parser set.
                user.name = (String) this.lookup.get(user.facebookId);
                users.add(new RankedEntry(user, PlayerType.PLAYER));
            }
        }
        this.listener.updateFriends(users);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The owner's progressDialog must be set by the time the request finishes, because it is
        // dismissed here unconditionally.
        this.listener.owner.progressDialog.dismiss();
    }

    @Override
    public Activity getActivity() {
        return this.settings;
    }
}
