/*
 * Builds MainActivity through its whole start-up under Robolectric and then checks the view tree
 * it leaves. The test fails if anything in create, start or resume changes which login controls
 * are shown or whether the activity closes itself.
 */
package se.brisatra.quizkampen.act.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.brisatra.quizkampen.es.lite.R;

/** With no stored user, the launcher shows the login screen and stays open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithoutUserShowsLoginScreen() {
        // setup() runs create, start, postCreate, resume and visible in turn, so the views and any
        // animations started at start-up exist by the next line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newAccountImageButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginImageButton).getVisibility());
        // A non-null animation means one was set or started on the left spin-sun during setup.
        assertNotNull(activity.findViewById(R.id.loginscreen_spinsun_left).getAnimation());
        // the Facebook button is added to its wrapper in code
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.newAccountFacebookImageButtonWrapper)).getChildCount());
    }
}
