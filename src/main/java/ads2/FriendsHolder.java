/*
 * Holds one public, reassignable reference to a friends screen.
 */
package ads2;

public final class FriendsHolder {

    public FacebookFriendsActivity friends;

    public FriendsHolder(FacebookFriendsActivity friends) {
        this.friends = friends;
    }

}
