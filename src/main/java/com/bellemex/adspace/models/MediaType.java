package com.bellemex.adspace.models;

/**
 * Enum for the type of media handled by an ad media handler
 */
public enum MediaType {
    /**
     * Audio AdMediaHandler
     */
    AUDIO,

    /**
     * Video AdMediaHandler
     *
     * @see com.bellemex.adspace.handlers.AdVideoMediaHandler
     */
    VIDEO;

}
