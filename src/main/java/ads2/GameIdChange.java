/*
 * Holds a source and target player id pair, which saveFriend writes to the friends table.
 */
package ads2;

public final class GameIdChange extends TimestampedItem
{
	long sourceId;
	long targetId;

	public GameIdChange(long sourceId, long targetId)
	{
		this.sourceId = sourceId;
		this.targetId = targetId;
	}

	@Override
	public final long getCreatedAt()
	{
		return sourceId;
	}
}
