// Stand-in for Amazon's ad layout: it shows no ads; its nested if_ is the question-image cache helper.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import ads2.Controller;
import ads2.ImageLoader2;

/**
 * Amazon's AdLayout is a view that loads and shows ads; this stub is no view, and its empty
 * methods load nothing.
 */
public class AdLayout {

    /** Set while a layout pass is awaited; whoever clears it first handles it. */
    public final AtomicBoolean ˎ = new AtomicBoolean();

    public Controller ˋ;

    public void ʼ() {
    }

    public void ˊ() {
    }

    /** Creates the controller. */
    public void ˋ() {
        ˋ = new Controller();
    }

    public static void ˎ(AdLayout layout) {
    }

    /** The view holding the ad; there is none. */
    public static View ˏ(AdLayout layout) {
        return null;
    }

    public static Controller ˋ(AdLayout layout) {
        return layout.ˋ;
    }

    /** Question-image cache helper: hands on to ImageLoader2. */
    public static final class if_ {

        /** Sets up the image loader's configuration (its caches). */
        public static void ˊ(Context context) {
            ImageLoader2.getInstance().init(new ImageLoader2.Configuration(context.getApplicationContext()));
        }

        /** True when the image under the key is already cached; sets the loader up first if needed. */
        public static boolean ˊ(String key, Context context) {
            if (!ImageLoader2.getInstance().isReady()) {
                ˊ(context);
            }
            return ImageLoader2.getInstance().isCached(key);
        }

        /** Drops the image under the key, after a failed load, so a later load fetches it again. */
        public static void ˋ(String key, Context context) {
            ImageLoader2.getInstance().remove(key);
        }
    }
}
