package com.bellemex.adspace.models;

/**
 * Enum used to find what is the current Ad state
 */
public enum AdState {

    /**
     * Undefined state for the Ad
     */
    UNDEFINED,

    /**
     * Resumed state for the Ad
     */
    RESUMED,

    /**
     * Pause state for the Ad
     */
    PAUSED;
}
