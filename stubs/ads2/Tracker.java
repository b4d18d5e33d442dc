// Stand-in for the ad SDKs' view and URL trackers: matches its request's events; track calls are hooks.
package ads2;

import java.util.HashMap;

final class Tracker {
    static final class Request {
        String id;
    }

    Request request = new Request();

    boolean matches(HashMap params) {
        return params != null && request.id != null && request.id.equals(params.get("id"));
    }

    void track() {
    }

    void untrack() {
    }

    static void track(String url, String type) {
    }
}
