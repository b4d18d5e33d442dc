/*
 * Holds a list of matches together with one timestamp as a plain value.
 */
package ads2;

import java.util.ArrayList;

public final class Batch {
    ArrayList<Match> matches;
    long timestamp;

    public Batch(ArrayList<Match> matches, long timestamp) {
        super();
        this.matches = matches;
        this.timestamp = timestamp;
    }
}
