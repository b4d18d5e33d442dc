// Stand-in for Millennial Media's ad request listener: which request and play-list entry it serves, and the analytics data of its play list.
package ads;

public class Listener {
    public int key;
    public int index;
    public Object data;
}
