/*
 * Row model for UserListAdapter: a row type plus, for player rows, the Player. The type-only
 * constructor leaves user null and is meant for the share and block button rows.
 */
package ads2;

public final class UserItem {
    public ItemType type;
    public Player user;

    /**
     * The ordinals double as adapter view types, so the number of constants is the view-type
     * count.
     */
    public enum ItemType {
        FRIEND,
        FB_FRIEND,
        BLOCKED,
        SEARCH,
        SHARE_BUTTON,
        BLOCK_BUTTON
    }

    public UserItem(Player player, ItemType itemType) {
        this.user = player;
        this.type = itemType;
    }

    public UserItem(ItemType itemType) {
        this.type = itemType;
    }
}
