// Stand-in for Crashlytics' crash reporter: it records nothing and never fails.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    /**
     * Drops the throwable; Crashlytics would send it as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
    }

    public static class Builder {

        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
