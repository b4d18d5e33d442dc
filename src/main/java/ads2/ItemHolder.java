/*
 * Holds one public reference to a user statistics screen.
 */
package ads2;

public final class ItemHolder {

    public UserStatsActivity item;

    public ItemHolder(UserStatsActivity item) {
        this.item = item;
    }
}
