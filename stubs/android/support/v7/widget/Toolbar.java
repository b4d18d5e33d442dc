// Stand-in for the Android support library's Toolbar (v7): only the members library-internal files in ads2 use; nothing in the project creates one.
package android.support.v7.widget;

import android.os.Parcel;
import android.view.View;

import ads2.ExpandableMenuItem;

/**
 * Unlike the library Toolbar, which is a ViewGroup, this stub is a plain class and no view.
 */
public class Toolbar {
    public ActionMenuView ˊ;
    public Expanded ʽ;

    /** Holds the menu item whose action view is expanded in the toolbar. */
    public static class Expanded {
        public ExpandableMenuItem ˊ;
    }

    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel source) {
            super(source);
        }
    }
}
