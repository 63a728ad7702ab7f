/*
 * Wraps the version file's AndroidVersionCls so the whole version record can be passed as one
 * Parcelable. The nested object is written with writeParcelable and read back with readParcelable,
 * and VersionCreator serves as CREATOR.
 */
package com.solmevex.kannadafolksongs.template;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VersionCreator;

/**
 * Version information read from the server's version file.
 */
public class VersionCls implements Parcelable {
	AndroidVersionCls androidVersionCls;

	public VersionCls() {
	}

	public VersionCls(Parcel parcel) {
		// The class loader of AndroidVersionCls lets the parcel find that class's CREATOR when it
		// reads the nested object back.
		androidVersionCls = parcel.readParcelable(AndroidVersionCls.class.getClassLoader());
	}

	public AndroidVersionCls getAndroidVersionCls() {
		return androidVersionCls;
	}

	public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
		this.androidVersionCls = androidVersionCls;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(androidVersionCls, flags);
	}

	public static final Parcelable.Creator<VersionCls> CREATOR = new VersionCreator();
}
