// Stand-in for Play services' shared store of ad request listeners by ad unit.
package ads2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequestStore extends AdStorage {
    final Context context;
    final Map<String, List<AdRequestParams2.AdRequestCallback>> listeners = new HashMap<>();
    final Map<String, String> tags = new HashMap<>();

    AdRequestStore(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void addListener(String adUnitId, AdRequestParams2.AdRequestCallback listener) {
        listeners.computeIfAbsent(adUnitId, key -> new ArrayList<>()).add(listener);
    }

    @Override
    public synchronized boolean addListenerWithTag(String adUnitId, AdRequestParams2.AdRequestCallback listener, String tag) {
        if (tag.equals(tags.get(adUnitId))) {
            return false;
        }
        tags.put(adUnitId, tag);
        addListener(adUnitId, listener);
        return true;
    }
}
