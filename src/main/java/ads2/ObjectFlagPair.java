/*
 * Pairs a game screen with one boolean flag; both fields are public and mutable.
 */
package ads2;

public final class ObjectFlagPair {

    public GameActivity object;
    public boolean flag;

    public ObjectFlagPair(GameActivity activity, boolean v) {
        this.object = activity;
        this.flag = v;
    }

}
