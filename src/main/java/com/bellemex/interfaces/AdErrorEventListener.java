/*
 * Single callback reporting a failure with its ExceptionTypes category, message and causing
 * exception.
 */
package com.bellemex.interfaces;

import com.bellemex.exception.ExceptionTypes;

public interface AdErrorEventListener
{
    public void onFailedWithError(Object adObject, ExceptionTypes exceptionType, String message, Exception ex);
}
