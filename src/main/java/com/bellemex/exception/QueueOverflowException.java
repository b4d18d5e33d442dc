/*
 * Exception tagged SDK_ERROR for a full queue; it shares that type with NoAdException, so only the
 * class or the message tells them apart.
 */
package com.bellemex.exception;

/**
 * Exception Type: ExceptionTypes.SDK_ERROR
 */
public class QueueOverflowException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Queue is full.";

    public QueueOverflowException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

    public QueueOverflowException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

}
