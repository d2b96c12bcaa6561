// Stand-in for the app set ID request parcel.
package com.google.android.gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

public class zza implements Parcelable {
    public final String version;
    public final String packageName;

    public zza(String version, String packageName) {
        this.version = version;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes bare strings; Play services writes a headed safe-parcel instead.
        parcel.writeString(version);
        parcel.writeString(packageName);
    }
}
