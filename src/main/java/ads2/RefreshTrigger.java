/*
 * Five constants, one per trigger, with no fields or behaviour.
 */
package ads2;

/**
 * What started a reload of the games from the server.
 */
public enum RefreshTrigger {
    MANUAL, FIRST, PUSH_TIME_OUT, TIME_OUT, PUSH
}
