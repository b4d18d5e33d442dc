/*
 * Event callback that reads the name and info strings from an event map and reports them, skipping
 * any event that has no name.
 */
package ads2;

import java.util.HashMap;

@Keep
public final class MessageForwarder implements EventCallback {
    private final InfoReporter callback;

    public MessageForwarder(InfoReporter callback) {
        this.callback = callback;
    }

    @Override
    public final void onEvent(AdRequestContext context, HashMap data) {
        String name = (String) data.get("name");
        if (name != null) {
            this.callback.reportInfo(name, (String) data.get("info"));
        }
    }
}
