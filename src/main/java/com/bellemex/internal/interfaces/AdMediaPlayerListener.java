/*
 * Receives a media player's start, pause, stop, completion and error events.
 */
package com.bellemex.internal.interfaces;

public interface AdMediaPlayerListener {

    void onComplete();

    void onError(int what, int extra);

    void onStart(boolean isVideo);

    void onStop();

    void onPause();

}
