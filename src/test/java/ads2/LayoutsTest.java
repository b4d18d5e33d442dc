/*
 * Inflates every layout listed in R.layout, found by reflection, inside one Robolectric activity.
 * Each layout is inflated against a throwaway FrameLayout parent without attaching, so its layout
 * params resolve. A custom view whose constructor fails throws out of the loop; a null result
 * fails with the layout's field name.
 */
package ads2;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.brisatra.quizkampen.es.lite.R;

/** Every layout inflates, custom views and stand-in views included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Field layout : R.layout.class.getFields()) {
            // Each R.layout field is a static int, so getInt(null) reads the resource id.
            assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), new FrameLayout(activity), false));
        }
    }
}
