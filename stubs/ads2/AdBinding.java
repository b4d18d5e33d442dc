// Stand-in for Play services' ad binding: its listener base with empty ad events.
package ads2;

final class AdBinding {
    abstract static class AdListener {
        public void onAdClicked() {
        }
    }
}
