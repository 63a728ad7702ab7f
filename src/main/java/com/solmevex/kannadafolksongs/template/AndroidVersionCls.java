/*
 * Holds the android block of the server's version file: Gson fills the fields by their
 * SerializedName keys, and the class travels between components as a Parcelable. The Parcel
 * constructor must read the fields in the order writeToParcel writes them (int, int, string), and
 * AndroidVersionCreator builds instances for CREATOR.
 */
package com.solmevex.kannadafolksongs.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.AndroidVersionCreator;

/**
 * The "android" block of the version file: the current version code, the lowest one still
 * supported and the current version name.
 */
public class AndroidVersionCls implements Parcelable {
	@SerializedName("current")
	int iCurrent;
	@SerializedName("threshold")
	int iThreshold;
	@SerializedName("currentName")
	String strCurrentName;

	public AndroidVersionCls(Parcel parcel) {
		iCurrent = parcel.readInt();
		iThreshold = parcel.readInt();
		strCurrentName = parcel.readString();
	}

	public int getiCurrent() {
		return iCurrent;
	}

	public int getiThreshold() {
		return iThreshold;
	}

	public String getStrCurrentName() {
		return strCurrentName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor, or the values are read back into the wrong
		// fields.
		dest.writeInt(iCurrent);
		dest.writeInt(iThreshold);
		dest.writeString(strCurrentName);
	}

	public static final Parcelable.Creator<AndroidVersionCls> CREATOR = new AndroidVersionCreator();
}
