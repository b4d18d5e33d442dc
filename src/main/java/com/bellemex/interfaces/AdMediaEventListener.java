/*
 * Callbacks reporting media stopping, starting and completing for an AdSpace, each with the
 * MediaType involved.
 */
package com.bellemex.interfaces;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.MediaType;

public interface AdMediaEventListener
{
    void onMediaStopped(AdSpace adspace, MediaType poType);

    void onMediaStarting(AdSpace adspace, MediaType poType);

    void onMediaCompleted(AdSpace adspace, MediaType poType);
}
