package ads2;

/**
 * Describes the types of game list items.
 */
public enum ListItemType
{
	/**
	 * Order matters: the comparator sorts items of the opponent-turn status by this ordinal.
	 */
	PLAY_BUTTON, // The button to start playing.
	MY_TURN, // Games that need the attention of the player.
	WAITING_ACCEPT, // Still waiting for the game to be accepted.
	OPPONENT_TURN, // Waiting for the opponent.
	FINISHED // Finished.
}
