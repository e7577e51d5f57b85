/*
 * Parcelable factory for WifiProfile: rebuilds one through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package app.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.common.WifiProfile;

public class WifiProfileCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new WifiProfile(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WifiProfile[size];
    }
}
