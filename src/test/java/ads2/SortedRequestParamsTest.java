/*
 * Checks that joinSortedValues orders the values among themselves, not by key or by insertion:
 * values put in as zed, abc, mid join as abcmidzed.
 */
package ads2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request signing joins the parameter values in sorted order, whatever order they were put in. */
@RunWith(RobolectricTestRunner.class)
public class SortedRequestParamsTest {

    @Test
    public void joinsValuesSortedNotByInsertion() {
        SortedRequestParams params = new SortedRequestParams();
        params.put("name", "zed");
        params.put("pwd", "abc");
        params.put("email", "mid");
        assertEquals("abcmidzed", params.joinSortedValues());
    }
}
