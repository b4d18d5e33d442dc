/*
 * Runs the base response handling, then refreshes the screen's UI and saves its state; onResponse
 * is final, so subclasses cannot skip these steps.
 */
package ads2;

import org.json.JSONObject;

public abstract class ActivityJsonHandler extends ServerCallback {

    public abstract BaseActivity getContext();

    public abstract void onSuccess();

    @Override
    public final void onResponse(JSONObject json) {
        super.onResponse(json);
        BaseActivity context = this.getContext();
        Settings2.updateUi(context);
        Settings2.saveState(context);
    }

}
