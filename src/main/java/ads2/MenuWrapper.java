/*
 * Marker interface that extends Menu without adding any members.
 */
package ads2;

import android.view.Menu;

public interface MenuWrapper extends Menu
{
}
