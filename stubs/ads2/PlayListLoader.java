// Stand-in for Millennial Media's play-list loader: only its listener is named.
package ads2;

final class PlayListLoader {
    interface PlayListListener {
        void onPlayListLoaded(PlayList playList);

        void onPlayListError();
    }
}
