/*
 * Exception tagged SDK_ERROR, the same type NoAdException and QueueOverflowException use, so code
 * that sees only the type cannot tell these apart.
 */
package com.bellemex.exception;

/**
 * Exception Type: ExceptionTypes.SDK_ERROR
 */
public class NoSIDFoundException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "No SID found!";

    public NoSIDFoundException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

    public NoSIDFoundException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.SDK_ERROR);
    }

}
