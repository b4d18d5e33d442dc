/*
 * Base for server-response callbacks. Its final onResponse runs the inherited handling, then
 * passes the subclass's activity to Settings2.applyTo; subclasses supply getActivity and onLoaded.
 */
package ads2;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseResponseHandler extends ServerCallback {
    public abstract BaseActivity getActivity();

    public abstract void onLoaded(Player player, ArrayList<Match> arrayList);

    @Override
    public final void onResponse(JSONObject jSONObject) {
        super.onResponse(jSONObject);
        Settings2.applyTo(getActivity());
    }
}
