/*
 * Parcelable factory that rebuilds a RequestParams through its Parcel constructor and allocates
 * typed arrays for Android's unmarshalling.
 */
package cn.net.dalralor.mobius;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParamsCreator implements Parcelable.Creator<RequestParams> {
    @Override
    public RequestParams createFromParcel(Parcel source) {
        return new RequestParams(source);
    }

    @Override
    public RequestParams[] newArray(int size) {
        return new RequestParams[size];
    }
}
