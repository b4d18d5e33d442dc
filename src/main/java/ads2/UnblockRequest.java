/*
 * Carries the acting player's id and the blocked player's id for removing a block.
 */
package ads2;

public final class UnblockRequest extends TimestampedItem {

	@Override
	public final long getCreatedAt() {
		return ownerId;
	}
	
	public long ownerId, blockedId;
	
	public UnblockRequest(long ownerId, long blockedId) {
		this.ownerId = ownerId;
		this.blockedId = blockedId;
	}

}
