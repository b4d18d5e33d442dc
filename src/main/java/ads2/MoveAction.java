/*
 * Converts one game move to and from a JSON object keyed by "type". Type 1 carries a "removed" id
 * array, type 3 a "guarded" id array, and every other type carries only the type field.
 * Match.toJsonMoves writes lists of these using toJson.
 */
package ads2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoveAction {
    public static int[] VALID_TYPES = {1, 2, 3};
    public ArrayList<Integer> guardedIds;
    public ArrayList<Integer> removedIds;
    public int type;

    /**
     * A missing "type" reads as 0 through optInt. For type 1 the removed list is always created,
     * and stays empty if the key is absent; type 3 does the same for the guarded list. The list of
     * the other kind stays null. Non-integer array elements read as 0. For example,
     * {"type":1,"removed":[4,9]} gives removedIds [4, 9] and guardedIds null.
     */
    public static MoveAction fromJson(JSONObject json) {
        MoveAction move = new MoveAction();
        move.type = json.optInt("type");
        switch (move.type) {
            case 1:
                move.removedIds = new ArrayList<>();
                JSONArray removed = json.optJSONArray("removed");
                if (removed != null) {
                    for (int i = 0; i < removed.length(); i++) {
                        move.removedIds.add(removed.optInt(i));
                    }
                    return move;
                }
                return move;
            case 3:
                move.guardedIds = new ArrayList<>();
                JSONArray guarded = json.optJSONArray("guarded");
                if (guarded != null) {
                    for (int i2 = 0; i2 < guarded.length(); i2++) {
                        move.guardedIds.add(guarded.optInt(i2));
                    }
                    return move;
                }
                return move;
            default:
                return move;
        }
    }

    /**
     * A null id list is written as an empty array, so a round trip through fromJson returns an
     * empty list rather than null. If put throws JSONException, the object built so far is
     * returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", this.type);
            JSONArray array;
            switch (this.type) {
                case 1:
                    array = new JSONArray();
                    if (this.removedIds != null) {
                        for (int i = 0; i < this.removedIds.size(); i++) {
                            array.put(this.removedIds.get(i));
                        }
                    }
                    json.put("removed", array);
                    return json;
                case 3:
                    array = new JSONArray();
                    if (this.guardedIds != null) {
                        for (int i2 = 0; i2 < this.guardedIds.size(); i2++) {
                            array.put(this.guardedIds.get(i2));
                        }
                    }
                    json.put("guarded", array);
                    return json;
                default:
                    return json;
            }
        } catch (JSONException e) {
            return json;
        }
    }
}
