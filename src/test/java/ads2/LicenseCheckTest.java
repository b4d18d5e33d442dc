/*
 * Starts LicenseActivity under Robolectric and reads the last licence response that
 * CredentialStore holds under "lastResponse". Without a locale row the licence key is empty and
 * nothing is recorded. With locale "uk" inserted before setup, a check runs on start and records
 * NOT_LICENSED. Tests clear the credentials before each new check, so a null read means no
 * response was recorded by that check. They cover a repeated check, the retry limit and a stopped
 * screen.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The licence check every screen runs on start, against the licensing stand-in that always refuses. */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    private static String lastResponse(LicenseActivity activity) {
        // The null default is what the tests read as no recorded response.
        return CredentialStore.createStore(activity).decrypt("lastResponse", null);
    }

    /** A region the licence key is built for: "uk" picks the group that has key payloads. */
    private static ActivityController<LicenseActivity> startedInRegionUk() {
        // The locale row is inserted through the content resolver before setup, so it is already
        // there when the screen's start-up check reads the region.
        ActivityController<LicenseActivity> controller = Robolectric.buildActivity(LicenseActivity.class);
        ContentValues row = new ContentValues();
        row.put("id", 1L);
        row.put("locale", "uk");
        controller.get().getApplicationContext().getContentResolver().insert(Settings2.getLocaleUri(controller.get().getApplicationContext()), row);
        controller.setup();
        // Runs the posted licence reply so its response is recorded before the controller is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void emptyKeyRunsNoCheck() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertEquals("", activity.getLicenseKey());
        assertNull(lastResponse(activity));
    }

    @Test
    public void refusalIsRecordedAndEndsThePendingCheck() {
        LicenseActivity activity = startedInRegionUk().get();
        assertEquals(Integer.toString(LicenseChecker.NOT_LICENSED), lastResponse(activity));

        // the refused check no longer blocks the next one
        CredentialStore.clearCredentials(activity);
        activity.checkLicense();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.toString(LicenseChecker.NOT_LICENSED), lastResponse(activity));
    }

    @Test
    public void retriesStopAfterFive() {
        LicenseActivity activity = startedInRegionUk().get();
        Runnable retry = LicenseActivity.getRetryRunnable(activity);
        // The retry runs six times from cleared credentials. Runs 1 to 5 record the refusal again
        // and run 6 records nothing, which shows that retries stop after five.
        for (int i = 1; i <= 6; i++) {
            CredentialStore.clearCredentials(activity);
            retry.run();
            shadowOf(Looper.getMainLooper()).idle();
            if (i <= 5) assertEquals("retry " + i, Integer.toString(LicenseChecker.NOT_LICENSED), lastResponse(activity));
            else assertNull("retry " + i, lastResponse(activity));
        }
    }

    @Test
    public void stoppedScreenDropsItsChecker() {
        ActivityController<LicenseActivity> controller = startedInRegionUk();
        // After pause and stop, a direct checkLicense call leaves the store empty.
        controller.pause().stop();
        CredentialStore.clearCredentials(controller.get());
        controller.get().checkLicense();
        assertNull(lastResponse(controller.get()));
    }
}
