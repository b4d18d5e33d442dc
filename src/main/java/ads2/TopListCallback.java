/*
 * Receives a list of top-list entries; parseStatsList delivers them already sorted.
 */
package ads2;

import java.util.ArrayList;

public interface TopListCallback {

    void onTopListLoaded(ArrayList<TopListEntry> entries);
}
