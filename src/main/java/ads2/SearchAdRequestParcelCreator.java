/*
 * Converts SearchAdRequestParcel objects to and from an Android Parcel in a tagged-field layout.
 * writeToParcel emits an object header, then fifteen fields each marked with its id, and patches
 * the object length once all fields are written. createFromParcel reads the header to find the end
 * position, dispatches on each field id, skips ids it does not know and builds the object from the
 * collected values. newArray serves the Parcelable.Creator contract for typed arrays.
 */
package ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.SearchAdRequestParcel;

import com.google.android.gms.common.internal.safeparcel.ParcelConverter;

public final class SearchAdRequestParcelCreator implements Parcelable.Creator<SearchAdRequestParcel> {
    public static void writeToParcel(final SearchAdRequestParcel searchAdRequestParcel, final Parcel parcel) {
        // Object header: magic value and a length placeholder that is patched after the fields
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // dataPosition is the first byte after the length placeholder. dataPosition - 4 therefore
        // addresses the placeholder, and the later subtraction measures only the field bytes.
        final int dataPosition = parcel.dataPosition();
        final int field1 = searchAdRequestParcel.ˊ;
        // Each int field gets a header with its id and a declared size of 4, then the value;
        // createFromParcel checks that same size with ensureSize.
        ParcelConverter.writeHeader(parcel, 1, 4);
        parcel.writeInt(field1);
        final int field2 = searchAdRequestParcel.ˋ;
        ParcelConverter.writeHeader(parcel, 2, 4);
        parcel.writeInt(field2);
        final int field3 = searchAdRequestParcel.ˎ;
        ParcelConverter.writeHeader(parcel, 3, 4);
        parcel.writeInt(field3);
        final int field4 = searchAdRequestParcel.ˏ;
        ParcelConverter.writeHeader(parcel, 4, 4);
        parcel.writeInt(field4);
        final int field5 = searchAdRequestParcel.ᐝ;
        ParcelConverter.writeHeader(parcel, 5, 4);
        parcel.writeInt(field5);
        final int field6 = searchAdRequestParcel.ʻ;
        ParcelConverter.writeHeader(parcel, 6, 4);
        parcel.writeInt(field6);
        final int field7 = searchAdRequestParcel.ʼ;
        ParcelConverter.writeHeader(parcel, 7, 4);
        parcel.writeInt(field7);
        final int field8 = searchAdRequestParcel.ʽ;
        ParcelConverter.writeHeader(parcel, 8, 4);
        parcel.writeInt(field8);
        final int field9 = searchAdRequestParcel.ͺ;
        ParcelConverter.writeHeader(parcel, 9, 4);
        parcel.writeInt(field9);
        // String fields 10, 12 and 15 are written by ParcelConverter.writeString, which is given
        // the field id in place of a separate writeHeader call.
        ParcelConverter.writeString(parcel, 10, searchAdRequestParcel.ι);
        final int field11 = searchAdRequestParcel.ʾ;
        ParcelConverter.writeHeader(parcel, 11, 4);
        parcel.writeInt(field11);
        ParcelConverter.writeString(parcel, 12, searchAdRequestParcel.ʿ);
        final int field13 = searchAdRequestParcel.ˈ;
        ParcelConverter.writeHeader(parcel, 13, 4);
        parcel.writeInt(field13);
        final int field14 = searchAdRequestParcel.ˉ;
        ParcelConverter.writeHeader(parcel, 14, 4);
        parcel.writeInt(field14);
        ParcelConverter.writeString(parcel, 15, searchAdRequestParcel.ˌ);
        final int dataPosition2 = parcel.dataPosition();
        // The length covers only the field bytes, so if the fields took 200 bytes the placeholder
        // becomes 200.
        final int n = dataPosition2 - dataPosition;
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(n);
        // Restoring the end position makes later writes append after this object instead of
        // overwriting its fields.
        parcel.setDataPosition(dataPosition2);
    }

    @Override
    public final SearchAdRequestParcel createFromParcel(final Parcel parcel) {
        // validateObjectHeader returns the position where this object's fields end, and the loop
        // below reads only while the position is before it.
        final int end = ParcelConverter.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, 0 for ints and null for strings. A
        // field id that appears twice keeps its last value.
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        String field10 = null;
        int field11 = 0;
        String field12 = null;
        int field13 = 0;
        int field14 = 0;
        String field15 = null;
        while (parcel.dataPosition() < end) {
            final int int1 = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (0xFFFF & int1) {
                default: {
                    // Unknown ids are passed with their header to
                    // ParcelConverter.skipUnknownField, and reading goes on with the next header.
                    ParcelConverter.skipUnknownField(parcel, int1);
                    continue;
                }
                case 1: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field1 = parcel.readInt();
                    continue;
                }
                case 2: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field2 = parcel.readInt();
                    continue;
                }
                case 3: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field3 = parcel.readInt();
                    continue;
                }
                case 4: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field4 = parcel.readInt();
                    continue;
                }
                case 5: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field5 = parcel.readInt();
                    continue;
                }
                case 6: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field6 = parcel.readInt();
                    continue;
                }
                case 7: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field7 = parcel.readInt();
                    continue;
                }
                case 8: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field8 = parcel.readInt();
                    continue;
                }
                case 9: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field9 = parcel.readInt();
                    continue;
                }
                case 10: {
                    field10 = ParcelConverter.readString(parcel, int1);
                    continue;
                }
                case 11: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field11 = parcel.readInt();
                    continue;
                }
                case 12: {
                    field12 = ParcelConverter.readString(parcel, int1);
                    continue;
                }
                case 13: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field13 = parcel.readInt();
                    continue;
                }
                case 14: {
                    ParcelConverter.ensureSize(parcel, int1, 4);
                    field14 = parcel.readInt();
                    continue;
                }
                case 15: {
                    field15 = ParcelConverter.readString(parcel, int1);
                    continue;
                }
            }
        }
        // When a field reads past end, the loop stops with the position beyond it, and this check
        // throws ParcelOverreadException instead of returning the object.
        if (parcel.dataPosition() != end) {
            throw new ParcelOverreadException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow field ids 1 to 15 in order, so the constructor's parameter order must
        // stay in step with the switch.
        return new SearchAdRequestParcel(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
    }

    @Override
    public final SearchAdRequestParcel[] newArray(final int n) {
        // Returns an array of n nulls, which Parcelable.Creator uses when reading typed arrays.
        return new SearchAdRequestParcel[n];
    }
}
