/*
 * Implements Parcelable.Creator for AbsSpinnerCompat.SavedState. The untyped createFromParcel and
 * newArray delegate to typed methods, which build the state from a Parcel or allocate an array of
 * i null slots.
 */
package ads2;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.internal.widget.AbsSpinnerCompat;

public final class SavedStateCreator2
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return createSavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public final AbsSpinnerCompat.SavedState createSavedState(Parcel parcel)
    {
        return new AbsSpinnerCompat.SavedState(parcel);
    }

    public final AbsSpinnerCompat.SavedState[] newSavedStateArray(int i)
    {
        return new AbsSpinnerCompat.SavedState[i];
    }
}
