package ads2;

import java.util.ArrayList;

/**
 * Represents an item in the game list.
 */
public final class GameListItem
{
	/////////////////////////////////////////////////////////////////////////////////////////
	// Accessible.
	/////////////////////////////////////////////////////////////////////////////////////////
	public ListItemType	type;						// What type of game is this?
	/**
	 * Used only by buildDescription; null here makes that method throw.
	 */
	private ArrayList<Player>	messages;		// Player names, if any.
	public int			id;							// The id of this item.
	public Match	game;					// Raw game data.

	/**
	 * Joins player names one per line, with no trailing newline; an empty list gives "".
	 */
	public final String buildDescription()
	{
		int add = 0;

		StringBuilder builder = new StringBuilder();
		for (Player player : messages)
		{
			if (add++ > 0)
				builder.append("\n");

			builder.append(player.name);
		}

		return builder.toString();
	}

	/**
	 * Create a new item.
	 * 
	 * @param names optional player names list.
	 */
	public GameListItem(int identifier, ArrayList<Player> names)
	{
		messages = names;
		type = ListItemType.WAITING_ACCEPT;
		id = identifier;
	}

	/**
	 * Construct a Play Game button.
	 */
	public GameListItem()
	{
		type = ListItemType.PLAY_BUTTON;
	}

	/**
	 * Maps the match status to a list type; any other status leaves type null.
	 */
	public GameListItem(Match theGame)
	{
		switch (theGame.status)
		{
			// This match is waiting for the game to be accepted.
			case WAITING_ACCEPT:
				type = ListItemType.WAITING_ACCEPT;
				break;

			// It's the user's turn.
			case MY_TURN:
				type = ListItemType.MY_TURN;
				break;

			// This game is complete.
			case FINNISHED:
				type = ListItemType.FINISHED;
				break;

			// We're waiting for the opponent.
			case OPPONENT_TURN:
				type = ListItemType.OPPONENT_TURN;
				break;

			// Other states get no type.
			default:
				break;
		}

		game = theGame;
	}
}
