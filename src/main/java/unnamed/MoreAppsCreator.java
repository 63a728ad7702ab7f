/*
 * Parcelable creator for MoreAppsModelClass. createFromParcel and newArray only forward to public
 * helpers, which call the model's Parcel constructor or allocate an array of nulls of the given
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevex.kannadafolksongs.MoreAppsModelClass;

public final class MoreAppsCreator implements Parcelable.Creator<MoreAppsModelClass> {

    @Override
    public MoreAppsModelClass createFromParcel(Parcel parcel) {
        return createMoreApps(parcel);
    }

    @Override
    public MoreAppsModelClass[] newArray(int i) {
        return createMoreAppsArray(i);
    }

    public MoreAppsModelClass createMoreApps(Parcel parcel) {
        return new MoreAppsModelClass(parcel);
    }

    public MoreAppsModelClass[] createMoreAppsArray(int i) {
        return new MoreAppsModelClass[i];
    }

}
