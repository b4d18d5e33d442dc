// Stand-in for the Android support library's FragmentManager: keeps an activity's fragments by tag.
package android.support.v4.app;

import java.util.HashMap;

public class FragmentManager {
    private final FragmentActivity activity;
    private final HashMap<String, Fragment> fragments = new HashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment to this manager's activity under the tag. */
    void add(Fragment fragment, String tag) {
        fragment.activity = activity;
        fragments.put(tag, fragment);
    }

    public Fragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }
}
