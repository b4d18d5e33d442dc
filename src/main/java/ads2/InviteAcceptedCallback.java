/*
 * Single-method callback that receives the updated match.
 */
package ads2;

/**
 * Hears that a match was marked read.
 */
public interface InviteAcceptedCallback {
    void onMatchUpdated(Match match);
}
