/*
 * Checked exception type with no members of its own.
 */
package com.bellemex.internal.calendar.ICalParser;

public class ICalParseException extends Exception {

}
