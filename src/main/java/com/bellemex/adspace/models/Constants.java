package com.bellemex.adspace.models;

/**
 * Handle all the constants that are used within
 * the {@link com.bellemex.adspace.AdSpaceController}
 */
public class Constants {
    /**
     * SDK version for the Android SDK
     */
    public static final String VERSION = "4.5.0";

    /**
     * Constant int for second to milisecond convertion
     */
    public static final int SECOND_TO_MILISECOND_CONVERSION_UNIT = 1000;

    /**
     * Constant int for the DEFAULT WAITING TIME.
     */
    public static final int DEFAULT_WAITING_TIME = 500;

    /**
     * Constant int for the PROVISIONER FAILED WAITING TIME
     */
    public static final int PROVISIONER_FAILED_WAITING_TIME = 5000;

    /**
     * Default value for media type audio
     */
    public static final String MEDIA_TYPE_AUDIO = "audio";

    /**
     * Default value for media type video
     */
    public static final String MEDIA_TYPE_VIDEO = "video";

    /**
     * Default value for media error
     */
    public static final String MEDIA_ERROR = "media_error";

    /**
     * Default value for expanding an ad up
     */
    public static final String EXPAND_DIRECTION_UP = "up";

    /**
     * Default value for expanding an ad down
     */
    public static final String EXPAND_DIRECTION_DOWN = "down";

    /**
     * Default value for the default style
     */
    public static final int DEFAULT_DEF_STYLE = 0;

    /**
     * Default error message
     */
    public static final String DEFAULT_ERROR_MESSAGE = "Unknown SDK error occured.";
}
