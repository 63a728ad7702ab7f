/*
 * Rebuilds AndroidVersionCls objects for Android's Parcelable machinery. createFromParcel and
 * newArray only forward to public helpers, which call the class's Parcel constructor or allocate
 * an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevex.kannadafolksongs.template.AndroidVersionCls;

public final class AndroidVersionCreator implements Parcelable.Creator<AndroidVersionCls> {

    @Override
    public AndroidVersionCls createFromParcel(Parcel source) {
        return createAndroidVersion(source);
    }

    @Override
    public AndroidVersionCls[] newArray(int size) {
        return createAndroidVersionArray(size);
    }

    public AndroidVersionCls createAndroidVersion(Parcel parcel) {
        return new AndroidVersionCls(parcel);
    }

    public AndroidVersionCls[] createAndroidVersionArray(int size) {
        return new AndroidVersionCls[size];
    }

}
