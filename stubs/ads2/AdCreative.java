// Stand-in for the video ad SDK's parsed creative: media, tracking events, click URLs and companions.
package ads2;

import java.util.ArrayList;
import java.util.Map;

final class AdCreative {
    enum Event { creativeView }

    static final class Media {
        String url;
        int backgroundColor;
        ArrayList<String> urls = new ArrayList<>();
    }

    static final class Companion {
        Media media;
        ArrayList<String> trackingUrls;
    }

    Map<Event, ArrayList<String>> events;
    String clickThrough;
    ArrayList<String> clickTracking = new ArrayList<>();
    Media media;
}
