/*
 * Merges flushed ad holders into one set; AdHolder keeps identity equality, so only a repeated
 * instance is dropped.
 */
package ads2;

import java.util.HashSet;

/** Receives the ads the session reported in its signals, once each. */
public class ActivityContext {
    final HashSet<AdHolder> reported = new HashSet<AdHolder>();

    public void flush(HashSet<AdHolder> ads) {
        reported.addAll(ads);
    }
}
