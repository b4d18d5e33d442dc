package com.bellemex.adspace.models;

/**
 * Enum for the current Ad prefetch mode
 */
public enum PrefetchStatus {
    /**
     * No media (audio or video) has been prefech
     */
    NO_MEDIA,

    /**
     * Media (audio or video) has been prefech and succesfully cahched
     */
    MEDIA_CACHED,

    /**
     * Media (audio or video) has been prefech and did not succesfully cahched
     */
    MEDIA_NOT_CACHED
}
