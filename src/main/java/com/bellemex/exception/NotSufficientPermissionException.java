/*
 * Exception tagged PERMISSIONS_ERROR for an application lacking a needed permission; the
 * no-argument form uses a fixed default message, the other the caller's.
 */
package com.bellemex.exception;

public class NotSufficientPermissionException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Not enough permission is given to the application.";

    public NotSufficientPermissionException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.PERMISSIONS_ERROR);
    }

    public NotSufficientPermissionException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.PERMISSIONS_ERROR);
    }

}
