// Stand-in for Crashlytics' core kit: it records nothing and never fails.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {

        /**
         * The flag is ignored here; the real builder turns reporting off when it is true.
         */
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
