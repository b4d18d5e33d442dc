/*
 * Opens the device calendar flow for an ad-supplied calendar URL and keeps ad updates paused while
 * the dialog is open. It builds a CalendarManager from the controller's context and user agent,
 * registers listeners, then pauses updates and starts the dialog. A save, a cancel or an error
 * each resumes updates, and an error is also published through the controller.
 */
package com.bellemex.adspace.runnables;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.interfaces.AdErrorEventListener;
import com.bellemex.internal.calendar.CalendarManager;
import com.bellemex.internal.interfaces.WSCalendarEventListener;

/**
 * Runnable Task to handle the opening of the calendar app on the device.
 */
public class CalendarHandlerRunnable implements Runnable {
    private final String calendarUrl;
    private final String calendarClickUrl;
    private AdSpaceController controller;

    /**
     * Counstuctor for initialize the calendar handler parameters
     */
    public CalendarHandlerRunnable(AdSpaceController adSpaceController, String calendarUrl, String calendarClickUrl) {
        this.controller = adSpaceController;
        this.calendarUrl = calendarUrl;
        this.calendarClickUrl = calendarClickUrl;
    }

    @Override
    public void run() {
        // Any exception thrown in this block is caught and discarded, so the runnable never throws
        // to its caller.
        try {
            CalendarManager cm = CalendarManager.get(controller.getAdContext(), controller.model().getDeviceInfo().getDeviceUserAgent());
            // When no manager is returned, nothing happens and updates are never paused.
            if (cm != null) {
                cm.setErrorEventListener(new AdErrorEventListener() {
                    @Override
                    public void onFailedWithError(Object object, ExceptionTypes types,
                                                  String errorMsg, Exception exception) {
                        controller.publishErrorRaised(types, errorMsg,
                                exception);
                        controller.resumeAdUpdate();
                    }
                });
                cm.setCalendarEventListener(new WSCalendarEventListener() {

                    @Override
                    public void onCalendarItemSaved() {
                        controller.resumeAdUpdate();
                    }

                    @Override
                    public void onAddCalendarEventAttemptCancelled() {
                        controller.resumeAdUpdate();
                    }
                });
                // Listeners are registered before pausing and fetching, so an outcome reported
                // during the fetch already reaches them and resumes updates.
                controller.pauseAdUpdate();
                cm.fetchCalendarWithDialog(this.calendarUrl, this.calendarClickUrl);
            }
        } catch (Exception e) {
        }
    }
}
