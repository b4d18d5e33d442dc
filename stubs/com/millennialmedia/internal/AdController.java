// Stand-in for Millennial Media's ad controller (a different class from ads2.AdController): only its request callback is named.
package com.millennialmedia.internal;

import ads2.PlayList;

public final class AdController {
    public interface RequestListener {
        void onError();
    }

    public abstract static class Callback {
        public RequestListener listener;

        public abstract void onPlayList(PlayList playList);
    }
}
