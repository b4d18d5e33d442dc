/*
 * Re-runs the activity's license check; the pre-increment allows five runs, since the sixth makes
 * retryCount 6.
 */
package ads2;

final class RetryRunnable implements Runnable {
    private LicenseActivity activity = null;

    RetryRunnable(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (++activity.retryCount > 5) return;
        activity.checkLicense();
    }
}
