/*
 * Notified when a calendar item is saved or an add attempt is cancelled.
 */
package com.bellemex.internal.interfaces;

public interface WSCalendarEventListener {

    public void onCalendarItemSaved();

    public void onAddCalendarEventAttemptCancelled();

}
