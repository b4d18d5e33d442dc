/*
 * Callback that receives a name together with a list of string values.
 */
package ads2;

import java.util.ArrayList;

public interface StringListCallback {
    void onValues(String name, ArrayList<String> values);
}
