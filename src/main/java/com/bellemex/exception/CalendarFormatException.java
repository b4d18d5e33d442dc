/*
 * Exception tagged ICS_PARSE_ERROR for calendar input that cannot be parsed; without an argument
 * it carries a fixed default message, otherwise the caller's.
 */
package com.bellemex.exception;

public class CalendarFormatException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Invalid calendar files found.";

    public CalendarFormatException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.ICS_PARSE_ERROR);
    }

    public CalendarFormatException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.ICS_PARSE_ERROR);
    }

}
