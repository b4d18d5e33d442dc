package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * The question-image loader: one shared instance, set up once with a configuration that holds its
 * memory cache and its disk cache folder. Images are cached under their key.
 */
public final class ImageLoader2 {
    private static ImageLoader2 instance;

    /** Null until init; callers set it up before their first load. */
    public Configuration configuration;

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    public static ImageLoader2 getLoader() {
        return getInstance();
    }

    public boolean isReady() {
        return configuration != null;
    }

    /** The first configuration stays; later calls change nothing. */
    public synchronized void init(Configuration configuration) {
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }

    /** True when the image is in the memory cache or the disk cache. */
    public boolean isCached(String key) {
        Configuration config = configuration;
        return config != null && (config.memoryCache.get(key) != null || config.diskCacheFile(key).exists());
    }

    /** Drops the image from both caches, so the next load fetches it again. */
    public void remove(String key) {
        Configuration config = configuration;
        if (config != null) {
            config.memoryCache.remove(key);
            config.diskCacheFile(key).delete();
        }
    }

    public static final class Configuration {
        final LruCache<String, Bitmap> memoryCache;
        final File diskCacheDir;

        /** An eighth of the heap for decoded images, and a folder in the app's cache dir. */
        public Configuration(Context context) {
            memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
            diskCacheDir = new File(context.getCacheDir(), "images");
        }

        File diskCacheFile(String key) {
            return new File(diskCacheDir, String.valueOf(key.hashCode()));
        }
    }
}
