package ads2;

import java.util.ArrayList;

/**
 * Runs after a friend is removed on the server. It deletes that pair from the friends table
 * and then removes the friend's row from the list.
 */
public final class FriendPlayListener implements VoidCallback
{
    private FriendListListener parent;
    private Player friend;

    FriendPlayListener(FriendListListener parent, Player friend)
    {
        this.parent = parent;
        this.friend = friend;
    }

    @Override
    public final void call()
    {
        GameDatabase storage = this.parent.activity.storage;
        long oldUserId = this.parent.activity.friend.id;
        long newUserId = friend.id;
        
        GameIdChange ids = new GameIdChange(oldUserId, newUserId);
        
        storage.friendsTable.delete(ids, storage.database);
        
        // Drop the matching friend from the displayed list
        ArrayList<UserItem> items = this.parent.activity.items;
        int size = items.size();
        int index = -1;
        
        // Only the first matching entry is removed. Entries without a user, such as the share
        // button, are skipped.
        for(int i = 0; i < size; i++)
        {
            Player optUser = items.get(i).user;
            
            if(optUser != null && optUser.id == friend.id)
            {
                index = i;
                break;
            }
        }
        
        if(index != -1)
        {
            this.parent.activity.items.remove(index);
            this.parent.activity.friendAdapter.notifyDataSetChanged();
        }
    }
}
