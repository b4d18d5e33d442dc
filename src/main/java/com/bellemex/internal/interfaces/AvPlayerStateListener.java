/*
 * Receives notice when media of a given MediaType is starting, stopped or completed.
 */
package com.bellemex.internal.interfaces;

import com.bellemex.adspace.models.MediaType;

public interface AvPlayerStateListener {

    public void onMediaStopped(MediaType mediaType);

    public void onMediaStarting(MediaType mediaType);

    public void onMediaCompleted(MediaType mediaType);
}
