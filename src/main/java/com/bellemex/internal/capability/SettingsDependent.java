package com.bellemex.internal.capability;

import android.content.Context;

/**
 * Capabilities that also depend on a user-switchable device setting being on.
 */
interface SettingsDependent{  

       boolean isEnabled(Context context);
}
