package com.bellemex.adspace.models;

/**
 * The Run Task State as a helper class alternative for boolean
 * used as an Enum for the state of a task
 */
public enum RunTaskState {
    /**
     * This is the ready to run state for a task
     */
    READY,

    /**
     * This is the in progress state for a task
     */
    IN_PROGRESS;

}
