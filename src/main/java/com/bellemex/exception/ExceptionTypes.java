/*
 * Failure categories that each WSException subclass sets on itself, so an AdErrorEventListener can
 * branch on the kind of failure without checking classes.
 */
package com.bellemex.exception;

public enum ExceptionTypes
{
    SDK_ERROR("SDK_ERROR"),
    NETWORK_ERROR("NETWORK_ERROR"),
    ICS_PARSE_ERROR("ICS_PARSE_ERROR"),
    MEDIA_ERROR("MEDIA_ERROR"),
    PERMISSIONS_ERROR("PERMISSIONS_ERROR"),
    LAYOUT_ERROR("LAYOUT_ERROR"),
    DEPRECATED_SDK_ERROR("DEPRECATED_SDK_ERROR"),
    CONNECTION_LIMIT_ERROR("CONNECTION_LIMIT_ERROR"),
    HTTP_ERROR("HTTP_ERROR"),
    JSON_PARSE_ERROR("JSON_PARSE_ERROR"),;

    /**
     * Display string returned by toString; every constant passes its own name here, so toString
     * gives the same text as name().
     */
    private String exceptionType;

    private ExceptionTypes(String exceptionType)
    {
        this.exceptionType = exceptionType;
    }

    @Override
    public final String toString()
    {
        return exceptionType;
    }

}
