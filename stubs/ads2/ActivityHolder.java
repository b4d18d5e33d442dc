// Stand-in for Play services' purchase activity holder: the activity and its state.
package ads2;

import android.app.Activity;

final class ActivityHolder {
    Activity activity;
    int state;
}
