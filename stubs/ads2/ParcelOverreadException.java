// Stand-in for Play services' parcel parse error: the message and the parcel being read.
package ads2;

import android.os.Parcel;

public class ParcelOverreadException extends RuntimeException {
    public ParcelOverreadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
