/*
 * Exception tagged MEDIA_ERROR; the no-argument constructor uses a fixed default message, and the
 * other passes the caller's message through.
 */
package com.bellemex.exception;

public class MediaException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Media error occured.";

    public MediaException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.MEDIA_ERROR);
    }

    public MediaException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.MEDIA_ERROR);
    }

}
