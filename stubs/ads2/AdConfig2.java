// Stand-in for Play services' ad listener holder of an ad: its listener base with empty events.
package ads2;

class AdConfig2 {
    public abstract static class Listener extends UserListener {
    }
}
