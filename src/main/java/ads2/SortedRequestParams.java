/*
 * Extends the library's request parameters with a method that joins all parameter values, without
 * names or separators, in sorted order.
 */
package ads2;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;

public final class SortedRequestParams extends RequestParams {

    public final String joinSortedValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (BasicNameValuePair p : getParamsList()) {
            values.add(p.getValue());
        }

        // Natural String order compares char codes, so "B" sorts before "a"; for example, values
        // "b" and "a" give "ab".
        Collections.sort(values);

        StringBuilder b = new StringBuilder();
        for (String s : values) {
            b.append(s);
        }

        return b.toString();
    }
}
