// Stand-in for Play services' handler of one "gmsg" event from an ad's web view.
package ads2;

import java.util.HashMap;

interface EventCallback {
    void onEvent(AdRequestContext context, HashMap params);
}
