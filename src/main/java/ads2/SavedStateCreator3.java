/*
 * Parcelable creator that rebuilds Toolbar.SavedState objects from a Parcel and allocates typed
 * arrays of them.
 */
package ads2;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;

public final class SavedStateCreator3 implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel paramParcel) {
		return new Toolbar.SavedState(paramParcel);
	}

	@Override
	public final Object[] newArray(int paramInt) {
		// Every slot of the new array starts null.
		return new Toolbar.SavedState[paramInt];
	}
}
