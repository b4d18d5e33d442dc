// Stand-in for Millennial Media's analytics: records nothing.
package ads2;

final class Analytics {
    static final class Tracker {
    }

    static Object buildData(PlayList playList) {
        return playList == null ? null : playList.json;
    }

    static void track(Object data, Tracker tracker) {
    }

    static void trackClick(Object data, Tracker tracker) {
    }
}
