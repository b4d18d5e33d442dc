package com.bellemex.internal.interfaces;

/**
 * The listener interface for receiving WSWebViewEvent events.
 */
public interface WSWebViewEventListener {

    public void onUrlFullyLoaded();

    public void onCalendarAdClicked(String text, String calendarEventText);
}
