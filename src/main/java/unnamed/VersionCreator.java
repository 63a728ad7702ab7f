/*
 * Parcelable creator for VersionCls. createFromParcel and newArray forward to public helpers,
 * which call VersionCls's Parcel constructor or allocate an array of nulls of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevex.kannadafolksongs.template.VersionCls;

public final class VersionCreator implements Parcelable.Creator<VersionCls> {

	@Override
	public VersionCls createFromParcel(Parcel parcel) {
		return createVersion(parcel);
	}

    @Override
    public VersionCls[] newArray(int size) {
        return createVersionArray(size);
    }

    public VersionCls createVersion(Parcel parcel) {
        return new VersionCls(parcel);
    }

    public VersionCls[] createVersionArray(int i) {
        return new VersionCls[i];
    }

}
