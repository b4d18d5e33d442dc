/*
 * Exception tagged CONNECTION_LIMIT_ERROR; the no-argument constructor supplies a fixed message
 * about too many concurrent requests, and the other passes the caller's message through.
 */
package com.bellemex.exception;

public class BandwidthExceedException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Too many concurrent request to the server.";

    public BandwidthExceedException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.CONNECTION_LIMIT_ERROR);
    }

    public BandwidthExceedException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.CONNECTION_LIMIT_ERROR);
    }

}
