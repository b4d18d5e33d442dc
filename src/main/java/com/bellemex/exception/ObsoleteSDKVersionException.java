package com.bellemex.exception;

/**
 * Exception signalling that the SDK version is too old.
 * Exception Type: ExceptionTypes.DEPRECATED_SDK_ERROR
 */
public class ObsoleteSDKVersionException extends WSException
{
    private static final String EXCEPTION_MESSAGE = "SDK version is too old, please update the sdk.";

    /**
     * This is the only exception here tagged DEPRECATED_SDK_ERROR, so that type alone identifies
     * it.
     */
    public ObsoleteSDKVersionException()
    {
        super(EXCEPTION_MESSAGE);
        setExceptionType(ExceptionTypes.DEPRECATED_SDK_ERROR);
    }

    /**
     * Replaces the default message but keeps the DEPRECATED_SDK_ERROR tag.
     */
    public ObsoleteSDKVersionException(String message)
    {
        super(message);
        setExceptionType(ExceptionTypes.DEPRECATED_SDK_ERROR);
    }
}
