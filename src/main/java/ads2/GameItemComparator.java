package ads2;

import java.util.Comparator;

/**
 * Sorts game list items: play button first, then by status, type, time left and creation value.
 */
public final class GameItemComparator implements Comparator
{
    @Override
	public final int compare(Object raw1, Object raw2)
    {
    	GameListItem item1 = (GameListItem) raw1;
    	GameListItem item2 = (GameListItem) raw2;

    
    	int result = 0;
		// Items without a game sort as if waiting for the opponent.
		InviteState status1 = InviteState.OPPONENT_TURN;
    	if (item1.game != null)
    		status1 = item1.game.status;
    	
		InviteState status2 = InviteState.OPPONENT_TURN;
    	if (item2.game != null)
    		status2 = item2.game.status;


    	// Play button always sorts first; two play buttons would both claim first place.
    	if (item1.type == ListItemType.PLAY_BUTTON)
        	return -1;
    	else if (item2.type == ListItemType.PLAY_BUTTON)
    		return 1;

        // Try to get the status that comes first in the enum.
        result = status1.compareTo(status2);
        // Items without a game reach here, so the type breaks the tie before game fields are read.
        if (result == 0 && status1 == InviteState.OPPONENT_TURN)
        {
            // Order by the list item type.
             result = item1.type.compareTo(item2.type);
        }
         
        // If they are equal, sort by time left.
        if (result == 0)
		{
			// Reaching here with a null game throws, so gameless items must differ in type.
			result = new Integer(item1.game.timeLeftMinutes).compareTo(new Integer(item2.game.timeLeftMinutes));
			
		}

        // Finally, order by the game id.
        if (result == 0)
		    result = java.lang.Long.valueOf(item1.game.createdAt).compareTo(item2.game.createdAt);

        return result;       
    }
}
