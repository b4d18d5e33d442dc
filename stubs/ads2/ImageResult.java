// Stand-in for Play services' image manager result (DrawableResult called it ImageLoader.Result, a name an ads2 class holds).
package ads2;

import android.net.Uri;

public abstract class ImageResult {
    public abstract ValueHolder toResult();

    public abstract Uri getUri();
}
