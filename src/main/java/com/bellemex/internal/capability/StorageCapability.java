/*
 * Capability with id 5, mapped to WRITE_EXTERNAL_STORAGE. Its extra check passes only while the
 * storage state is MEDIA_MOUNTED, so read-only mounted media fails it.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.os.Environment;

/**
 * Needs the permission and mounted external storage.
 */
class StorageCapability extends Capability {

public StorageCapability() {
    super();
    this.setId(5);
    this.setMapName("WRITE_EXTERNAL_STORAGE");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
}

}
