// Stand-in for Play services' telemetry data parcel (a list of method invocations).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class r_2 implements Parcelable {
    public final int version;

    public r_2(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
    }
}
