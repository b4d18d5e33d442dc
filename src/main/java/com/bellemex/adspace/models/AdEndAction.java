package com.bellemex.adspace.models;

/**
 * Enum used to find what to do after finished dismissing an ad
 */
public enum AdEndAction {
    /**
     * Action to collapse the Ad
     */
    COLLAPSE,

    /**
     * Action to destroy the Ad
     */
    DESTROY;
}
