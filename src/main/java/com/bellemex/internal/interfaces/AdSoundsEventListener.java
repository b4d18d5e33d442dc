/*
 * Callback that performs the end action for the given AdSpace.
 */
package com.bellemex.internal.interfaces;

import com.bellemex.AdSpace;

public interface AdSoundsEventListener {

    void onPerformAdEndAction(AdSpace adSpace);
}
