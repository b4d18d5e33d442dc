/*
 * Callback that receives a list of players; searchUsers takes one.
 */
package ads2;

import java.util.ArrayList;

public interface UserListCallback {

    void onUsersLoaded(ArrayList<Player> userList);

}
