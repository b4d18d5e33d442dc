/*
 * Loads question images into views through one shared loader: a memory hit is shown at once on the
 * calling thread, and anything else is read from the disk cache or downloaded on a new thread,
 * then handed back on the main thread. The configuration, set once by init, holds both caches. The
 * memory cache is keyed by the url and the disk cache by a file named after the url's hash code,
 * so isCached and remove must get the same url that load used.
 */
package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The question-image loader: one shared instance, set up once with a configuration that holds its
 * memory cache and its disk cache folder. Images are cached under their key.
 */
public final class ImageLoader2 {
    private static ImageLoader2 instance;

    /** Null until init; callers set it up before their first load. */
    public Configuration configuration;

    /**
     * Created lazily on the first call; synchronized so that racing threads still share one
     * instance.
     */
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
        // The field is read into a local once, so the null check and the lookups see the same
        // configuration.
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

    /** Loads the image into the view; see the four-argument load. */
    public void load(String url, ImageView view, ImageCallback callback) {
        load(url, new ImageViewTarget(view), null, callback);
    }

    /**
     * Shows the image at url in the target: from the memory cache at once, else from the disk
     * cache or the network off the main thread. The callback hears of the start, then of the
     * loaded bitmap or the failure. No display options are used, so options may be null.
     */
    public void load(final String url, final ImageViewTarget target, Object options, final ImageCallback callback) {
        // Read once into a local, as in isCached.
        final Configuration config = configuration;
        if (callback != null) {
            // The start is reported on the caller's thread before any lookup, so it always comes
            // before the outcome.
            callback.onLoadStarted();
        }
        Bitmap cached = config == null || url == null ? null : config.memoryCache.get(url);
        // Without a configuration or a url nothing can be fetched, and deliver turns the null
        // bitmap into onLoadFailed at once, still on the caller's thread.
        if (cached != null || config == null || url == null) {
            deliver(url, target, cached, callback);
            return;
        }
        // Each miss gets its own thread; the handler brings the result back to the main looper,
        // where views may be touched.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(config, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(url, target, bitmap, callback);
                    }
                });
            }
        }).start();
    }

    private static void deliver(String url, ImageViewTarget target, Bitmap bitmap, ImageCallback callback) {
        if (bitmap == null) {
            if (callback != null) {
                callback.onLoadFailed(url);
            }
            return;
        }
        // The bitmap is set on the view before the callback runs, so the callback sees the view
        // already showing it.
        target.getView().setImageBitmap(bitmap);
        if (callback != null) {
            callback.onImageLoaded(target.getView(), bitmap);
        }
    }

    /** The image from the disk cache, else downloaded and stored there; null when it cannot be had. */
    private static Bitmap fetch(Configuration config, String url) {
        File file = config.diskCacheFile(url);
        // Only a missing file starts a download; an existing file is decoded as it is.
        if (!file.exists()) {
            try {
                // The folder may not exist on first use; mkdirs leaves an existing folder alone.
                config.diskCacheDir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
                connection.disconnect();
            } catch (IOException e) {
                // A failed download deletes any partly written file, so a later load does not
                // decode a truncated image.
                file.delete();
                return null;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            // Decoded images go into the memory cache under the url, so later loads of that url
            // skip the disk and the network.
            config.memoryCache.put(url, bitmap);
        }
        return bitmap;
    }

    public static final class Configuration {
        final LruCache<String, Bitmap> memoryCache;
        final File diskCacheDir;

        /** An eighth of the heap for decoded images, and a folder in the app's cache dir. */
        public Configuration(Context context) {
            // The budget is in bytes because sizeOf counts each bitmap's bytes: with a 64 MB heap
            // limit the cache holds up to 8 MB, and past that the least recently used bitmaps are
            // dropped.
            memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
            diskCacheDir = new File(context.getCacheDir(), "images");
        }

        File diskCacheFile(String key) {
            // The file name is the key's hash code as text, e.g. a hash of -12345 gives
            // images/-12345; a null key throws here.
            return new File(diskCacheDir, String.valueOf(key.hashCode()));
        }
    }
}
