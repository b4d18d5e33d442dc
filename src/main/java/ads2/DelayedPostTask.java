/*
 * All work is posted to the activity's Handler, so clearing the pending flag and scheduling the
 * retry happen on that handler's thread, whatever thread delivers the licence answer.
 */
package ads2;

/**
 * Receives the licence answer and hands it to the activity's handler: every answer ends the
 * pending check, and an answer that asks for a retry schedules the activity's bounded retry.
 */
final class DelayedPostTask {
    private static final long RETRY_DELAY_MS = 5000;

    private final LicenseActivity activity;

    DelayedPostTask(LicenseActivity activity) {
        this.activity = activity;
    }

    final void allow() {
        LicenseActivity.getHandler(activity).post(new Runnable() {
            @Override public void run() {
                LicenseActivity.clearCheckPending(activity);
            }
        });
    }

    final void dontAllow(final int reason) {
        LicenseActivity.getHandler(activity).post(new Runnable() {
            @Override public void run() {
                LicenseActivity.clearCheckPending(activity);
                // Only the RETRY reason schedules anything; other refusals just clear the flag,
                // and a retry runs the activity's retry runnable 5000 ms later.
                if (reason == LicenseChecker.RETRY) {
                    LicenseActivity.getHandler(activity).postDelayed(LicenseActivity.getRetryRunnable(activity), RETRY_DELAY_MS);
                }
            }
        });
    }
}
