/*
 * Exception tagged SDK_ERROR for the case where no ad came back; a fixed default message is used
 * when none is given.
 */
package com.bellemex.exception;

public class NoAdException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "No ad received";

    public NoAdException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

    public NoAdException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

}
