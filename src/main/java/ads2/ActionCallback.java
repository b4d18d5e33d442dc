/*
 * Stores a match delivered by the API into the owning listener's game database, through its
 * gameTable and helper.
 */
package ads2;

final class ActionCallback
            implements OnDataListener
        {

	private ConfirmClickListener2 owner;

	ActionCallback(ConfirmClickListener2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onData(Match match)
    {
        GameDatabase db = owner.gc;
        db.gameTable.updateMatch(match, db.helper);
    }
        }
