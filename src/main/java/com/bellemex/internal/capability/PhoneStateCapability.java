/*
 * Phone-state permission capability, id 6; the granted permission alone decides the result.
 */
package com.bellemex.internal.capability;

import android.content.Context;

class PhoneStateCapability extends Capability {  

public PhoneStateCapability() {
    super();
    this.setId(6);
    this.setMapName("READ_PHONE_STATE");
}
@Override
public boolean isExtraConditionsSatisfied(Context context) {
    return true;
}

}
