/*
 * The controller tags its own errors with ANDROID, which is written by its name.
 */
package com.bellemex.internal.rpc.messagetype.error;

/** Where an error came from. */
public enum ErrorDomain {
    ANDROID
}
