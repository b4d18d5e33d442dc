/*
 * Pairs a Player with its PlayerType. Both fields are public and can be replaced after
 * construction.
 */
package ads2;

/**
 * A player from a server list, with the kind of player it is.
 */
public final class RankedEntry {
    public Player item;
    public PlayerType type;

    public RankedEntry(Player item, PlayerType type) {
        this.item = item;
        this.type = type;
    }
}
