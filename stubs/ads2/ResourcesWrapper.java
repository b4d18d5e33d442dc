// Stand-in for the support library's resources wrapper: a Resources over the wrapped one's assets and configuration.
package ads2;

import android.content.res.Resources;

/**
 * Unlike the library's wrapper, no call here is forwarded to target.
 */
class ResourcesWrapper extends Resources {
    final Resources target;

    ResourcesWrapper(Resources target) {
        super(target.getAssets(), target.getDisplayMetrics(), target.getConfiguration());
        this.target = target;
    }
}
