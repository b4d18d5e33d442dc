/*
 * Exposes the list of recognition alternatives produced for one recognition result.
 */
package ads2;

import java.util.ArrayList;

public interface AlternativesProvider {
    ArrayList getAlternatives();
}
