// Stand-in for the Android support library's AbsSpinnerCompat (v7 internal): only its SavedState, which ads2.SavedStateCreator2 creates.
package android.support.v7.internal.widget;

import android.os.Parcel;
import android.view.View;

public abstract class AbsSpinnerCompat {

    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel source) {
            super(source);
        }
    }
}
