/*
 * An enum with a single constant, so every entry's type is PLAYER.
 */
package ads2;

/**
 * The kind of player a RankedEntry holds.
 */
public enum PlayerType {
    PLAYER
}
