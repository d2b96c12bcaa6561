// Stand-in for Google Maps' street view location parcel.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionInfo implements Parcelable {
    public static final Parcelable.Creator<RegionInfo> CREATOR = new Parcelable.Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel parcel) {
            return new RegionInfo(parcel.readString());
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };

    public final String panoId;

    public RegionInfo(String panoId) {
        this.panoId = panoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the pano id, unlike Maps' location, which also carries links and position.
        parcel.writeString(panoId);
    }
}
