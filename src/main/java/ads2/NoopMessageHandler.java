/*
 * Event callback that ignores every event it receives.
 */
package ads2;

import java.util.HashMap;

final class NoopMessageHandler implements EventCallback {
    @Override
    public final void onEvent(AdRequestContext ctx, HashMap msg) {
    }
}
