// Stand-in for the video ad SDK's VAST model: tracking URLs by event.
package ads2;

import java.util.List;
import java.util.Map;

final class Vast {
    enum EventType { videoCollapse, videoExpand }

    static final class Url {
        String url;
    }

    Map<EventType, List<Url>> trackingEvents;
}
