/*
 * Both methods return their argument unchanged when it is non-null and an empty string for null,
 * so a web view is never handed null as its content.
 */
package com.bellemex.internal.util;

/**
 * Prepares an ad's HTML code for its web view. The ad server sends the code ready to show, so
 * only a missing code is turned into an empty page.
 */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String formatHtml(String code) {
        return code == null ? "" : code;
    }

    public static String decodeString(String html) {
        return html == null ? "" : html;
    }
}
