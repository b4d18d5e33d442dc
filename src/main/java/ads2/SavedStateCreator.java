/*
 * Parcelable creator for SpinnerCompat.SavedState. The untyped createFromParcel and newArray
 * delegate to typed methods that rebuild a state from a Parcel or allocate an empty typed array of
 * the requested size.
 */
package ads2;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.internal.widget.SpinnerCompat;

public final class SavedStateCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return readSavedState(in);
	}

	public final Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public final SpinnerCompat.SavedState readSavedState(Parcel in) {
		return new SpinnerCompat.SavedState(in, null);
	}

	public final SpinnerCompat.SavedState[] newSavedStateArray(int size) {
		return new SpinnerCompat.SavedState[size];
	}
}
