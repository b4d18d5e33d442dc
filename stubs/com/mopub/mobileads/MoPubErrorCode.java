// Stand-in for MoPub's ad error codes.
package com.mopub.mobileads;

/**
 * MoPub's own enum declares many more codes than these three.
 */
public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL,
    UNSPECIFIED
}
