// Stand-in for the Android support library's SpinnerCompat (v7 internal): only the members library-internal files in ads2 use; nothing in the project creates one.
package android.support.v7.internal.widget;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class SpinnerCompat extends View {
    public AdapterView.OnItemClickListener ᐧ;
    private Popup popup;

    private SpinnerCompat(Context context) {
        super(context);
    }

    /**
     * Does nothing here; the support library's spinner selects the item and lays itself out again.
     */
    public void setSelection(int position) {
    }

    /** Reports a click on the item; false, as no item-click listener is called here. */
    public boolean ˊ(View view, int position, long id) {
        return false;
    }

    public static Popup ˊ(SpinnerCompat spinner) {
        return spinner.popup;
    }

    /** The drop-down: whether it is showing, and show it. */
    public interface Popup {
        boolean ˋ();

        void ˎ();
    }

    /** Drop-down list; static, with its owner in an explicit field. */
    public static class If {
        public SpinnerCompat this$0;
        private ListAdapter adapter;

        public static ListAdapter ˊ(If dropdown) {
            return dropdown.adapter;
        }

        /** Dismisses the drop-down. */
        public void ˊ() {
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }
    }
}
