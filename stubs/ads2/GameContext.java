// Stand-in for the Amazon ad SDK's ad-request context: the host's extra request parameters.
package ads2;

import java.util.HashMap;

class GameContext {
    HashMap params = new HashMap();
}
