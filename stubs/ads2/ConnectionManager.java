// Stand-in for the support library's intent helper: the framework's main-activity intent.
package ads2;

import android.content.ComponentName;
import android.content.Intent;

final class ConnectionManager {
    static Intent makeMainActivity(ComponentName component) {
        return Intent.makeMainActivity(component);
    }
}
