/*
 * Internet permission capability, id 91; nothing is checked beyond the permission.
 */
package com.bellemex.internal.capability;

import android.content.Context;

class InternetCapability extends Capability {  

public InternetCapability() {
    super();
    this.setId(91);
    this.setMapName("INTERNET");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) {
    return true;
}

}
