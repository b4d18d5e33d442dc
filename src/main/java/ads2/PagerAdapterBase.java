package ads2;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the app's own view pagers' adapters.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
}
