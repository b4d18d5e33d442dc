/*
 * Carries a calendar failure as an ErrorCode plus an argument name, and builds the readable
 * message that RPCCalendar sends in its error reply. getErrorMessage maps each code to fixed text
 * and inserts the argument name for the datatype and file-not-found codes.
 */
package com.bellemex.internal.calendar;

public class WSCalendarException extends Exception {
    public enum ErrorCode {
        OK,
        INVALID_CALENDAR_DATATYPE,
        INVALID_LONG,
        INAVLID_STRING,
        CALENDAR_EVENT_ADD_FAIL,
        CALENDAR_REMINDER_ADD_FAIL,
        ICS_PARSING_EXP,
        NETWORK_EXCEPTION,
        IO_EXCEPTION,
        FILE_NOT_FOUND,
    }

    private String errorArgumentId = "";
    /**
     * Defaults to OK, which RPCCalendar.isErrorOccured treats as no error.
     */
    private ErrorCode errorCode = ErrorCode.OK;

    public WSCalendarException() {
        errorArgumentId = "";
        errorCode = ErrorCode.OK;
    }

    public WSCalendarException(ErrorCode code) {
        // The argument name stays the empty string from its initializer.
        this.errorCode = code;
    }

    public WSCalendarException(ErrorCode code, String arg) {
        errorCode = code;
        errorArgumentId = arg;
    }

    public String getErrorArgumentId() {
        return errorArgumentId;
    }

    public void setErrorArgumentId(String errorArgumentId) {
        this.errorArgumentId = errorArgumentId;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        String errorMessage = "";
        switch (errorCode) {
            case INVALID_CALENDAR_DATATYPE:
                errorMessage = "Argument is not a valid " + errorArgumentId + " object.";
                break;
            case INVALID_LONG:
                // E.g. code INVALID_LONG with argument start gives "Argument start is not a valid
                // long datatype."
                errorMessage = "Argument " + errorArgumentId + " is not a valid long datatype.";
                break;
            case INAVLID_STRING:
                errorMessage = "Argument " + errorArgumentId + " is not a valid String datatype.";
                break;
            case ICS_PARSING_EXP:
                errorMessage = "Not a valid ICS file.";
                break;
            case NETWORK_EXCEPTION:
                errorMessage = "Network exception occured.";
                break;
            case IO_EXCEPTION:
                errorMessage = "IO exception occured. Unable to read file.";
                break;
            case FILE_NOT_FOUND:
                errorMessage = "File not found : " + errorArgumentId;
                break;
            // OK, CALENDAR_EVENT_ADD_FAIL and CALENDAR_REMINDER_ADD_FAIL have no text and land
            // here, so their error replies carry an empty message.
            default:
                errorMessage = "";
                break;
        }
        return errorMessage;
    }

}
