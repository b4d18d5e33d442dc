/*
 * Callbacks that ad page scripts use to expand, collapse or close the ad and to start or pause
 * video and audio.
 */
package com.bellemex.internal.interfaces;

public interface AdJavaScriptHandler {

    void expandJS();

    void collapseJS();

    void closeJS();

    void playVideoJS(String url, String showControls, String startStyle, String stopStyle, String videoId, String options);

    void playAudioJS(String url, String videoId);

    void pauseAudioJS(String audioId);
}
