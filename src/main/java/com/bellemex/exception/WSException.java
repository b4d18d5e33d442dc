/*
 * Checked base exception for the SDK that carries an ExceptionTypes tag, which each shown subclass
 * sets in its constructors.
 */
package com.bellemex.exception;

public class WSException extends Exception
{

    /**
     * Null unless setExceptionType has been called, for example when a WSException is built
     * directly.
     */
    private ExceptionTypes exceptionType;

    public WSException(String message)
    {
        super(message);
    }

    public ExceptionTypes getExceptionType()
    {
        return exceptionType;
    }

    public void setExceptionType(ExceptionTypes exceptionType)
    {
        this.exceptionType = exceptionType;
    }

}
