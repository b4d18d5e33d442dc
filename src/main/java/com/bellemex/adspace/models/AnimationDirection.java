package com.bellemex.adspace.models;

/**
 * Enum used to indicate the direction of the expand animation
 */
public enum AnimationDirection {
    /**
     * Expand it UP direction
     */
    UP,

    /**
     * Expand it DOWN direction
     */
    DOWN,

    /**
     * Expand it FULLSCREEN direction
     */
    FULLSCREEN
}
