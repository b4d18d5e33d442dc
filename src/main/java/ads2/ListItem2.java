/*
 * Plain holder for a list row's icon, label and optional LabeledIntent; BasicListAdapter displays
 * the icon and label.
 */
package ads2;

import android.content.pm.LabeledIntent;
import android.graphics.drawable.Drawable;

public final class ListItem2 {
    public Drawable icon;
    public String label;
    public LabeledIntent intent = null;

    public ListItem2(Drawable drawable, String str, LabeledIntent labeledIntent) {
        this.icon = drawable;
        this.label = str;
        this.intent = labeledIntent;
    }
}
