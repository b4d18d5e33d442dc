// Stand-in for Play services' parcel field codec (a different class from unnamed.ParcelConverter): each field is an int header (id in the low 16 bits, size in the high 16, or 0xFFFF and a size int) and its data; also the legacy-ad conversions the mediation adapter uses.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;

import ads2.ParcelOverreadException;

public final class ParcelConverter<T> {
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelConverter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeString(value);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParcelOverreadException("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelOverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void ensureSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelOverreadException("Expected size " + expected + " got " + size, parcel);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int convertErrorCode(AdRequest.ErrorCode code) {
        return code.ordinal();
    }

    /**
     * Ignores the parcel and gives a default size; the real conversion carries the width and
     * height over.
     */
    public static AdSize convertAdSize(AdSizeParcel size) {
        return new AdSize();
    }

    /**
     * Ignores the parcel and gives an empty request; the real conversion carries the request's
     * fields over.
     */
    public static AdRequest convertAdRequest(AdRequestParcel request) {
        return new AdRequest();
    }
}
