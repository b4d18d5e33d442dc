// Stand-in for one of Play services' shared gmsg handlers: ignores its event.
package ads2;

import java.util.HashMap;

public final class QuinaryProvider implements EventCallback {
    @Override
    public void onEvent(AdRequestContext context, HashMap params) {
    }
}
