/*
 * The four states a game can be in: play, wait, rematch and synch.
 */
package ads2;

public enum GameState
{
    PLAY_STATE,
    WAIT_STATE,
    REMATCH_STATE,
    SYNCH_STATE
}
