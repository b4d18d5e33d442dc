/*
 * Exception for an ad of invalid size; both constructors tag it LAYOUT_ERROR, using a fixed
 * default message when none is given.
 */
package com.bellemex.exception;

public class AdLayoutException extends WSException
{

    private static final String EXCEPTION_MESSAGE = "Invalid Ad size.";

    public AdLayoutException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.LAYOUT_ERROR);
    }

    public AdLayoutException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.LAYOUT_ERROR);
    }

}
