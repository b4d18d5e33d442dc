/*
 * Host-side operations that MRAID ad scripts invoke, covering ad sizing and orientation, opening
 * content, media, pictures and calendar entries; resize properties come with an onSuccessCallback
 * string, and orientation and current position can be read back.
 */
package com.bellemex.internal.interfaces;

public interface MraidScriptHandler {

    void mraid_close();

    void mraid_expand(String url);

    void mraid_setExpandProperties(String expandPr);

    void mraid_setOrientationProperties(String orientationPr);

    void mraid_setResizeProperties(String resizePr, String onSuccessCallback);

    void mraid_open(String str);

    void mraid_log(String str);

    void mraid_playVideo(String str);

    void mraid_storePicture(String str);

    void mraid_createCalendarEntry(String str);

    void mraid_resize();

    int mraid_getOrientation();

    String mraid_getCurrentPosition();

}
