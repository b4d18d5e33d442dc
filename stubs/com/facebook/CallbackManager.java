// Stand-in for Facebook's callback manager: the sign-in stand-in reports its outcome directly, so no activity result is for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false; Facebook's manager hands the result on to the registered login
                    // callback.
                    return false;
                }
            };
        }
    }
}
