// Stand-in for Millennial Media's play-list request by POST: parameters as JSON, the response parsed to a play list.
package ads2;

import org.json.JSONObject;

import java.util.Map;

final class PostAdLoader {
    static final String TAG = "PostAdLoader";
    static final String PATH = "/playlist";

    static String encodeParams(Map params) {
        return params == null ? null : new JSONObject(params).toString();
    }

    static PlayList parsePlayList(String body) {
        return AdLoader.parsePlayList(body);
    }
}
