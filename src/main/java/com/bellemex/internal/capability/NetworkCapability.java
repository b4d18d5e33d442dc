/*
 * Network-state permission capability, id 90; nothing is checked beyond the permission itself.
 */
package com.bellemex.internal.capability;

import android.content.Context;

class NetworkCapability extends Capability{  

public NetworkCapability(){
   super();        
   this.setId(90);
   this.setMapName("ACCESS_NETWORK_STATE");
} 

@Override
public boolean isExtraConditionsSatisfied(Context context) {
   return true;
}

}
