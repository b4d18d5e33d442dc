/*
 * One recognition hypothesis, with its scored alternatives and an overall confidence.
 */
package ads2;

import java.util.ArrayList;

public interface Hypothesis {
    ArrayList getAlternatives();

    double getConfidence();
}
