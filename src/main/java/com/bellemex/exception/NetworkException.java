/*
 * Exception tagged NETWORK_ERROR that can also carry the response code of a failed request, read
 * back through getStatusCode.
 */
package com.bellemex.exception;

public class NetworkException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "No network connection found.";

    /**
     * Stays 0 unless the two-argument constructor set it, so a value of 0 means no code was given.
     */
    private int statusCode;
    
    public NetworkException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.NETWORK_ERROR);
    }

    public NetworkException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.NETWORK_ERROR);
    }

    public NetworkException(String message, int responseCode)
    {
        super(message);
        setExceptionType(ExceptionTypes.NETWORK_ERROR);
        this.statusCode = responseCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }


}
