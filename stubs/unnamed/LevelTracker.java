// Stand-in for the speech SDK's link from a recording to its recognizer, whose audio level the recorder updates.
package unnamed;

import ads2.AbstractRecognizer;

public final class LevelTracker {
    public final AbstractRecognizer target;

    public LevelTracker(AbstractRecognizer target) {
        this.target = target;
    }
}
