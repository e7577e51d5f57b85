/*
 * Parcelable factory for WifiProfileV2: rebuilds one through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package app.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.common.WifiProfileV2;

public class WifiProfileV2Creator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new WifiProfileV2(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WifiProfileV2[size];
    }
}
