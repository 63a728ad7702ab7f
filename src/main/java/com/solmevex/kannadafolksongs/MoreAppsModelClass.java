package com.solmevex.kannadafolksongs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.MoreAppsCreator;

/**
 * More-apps entry filled by Gson and passed between components as a Parcelable.
 */
public class MoreAppsModelClass implements Parcelable {
	@SerializedName("Id")
	int id;
	@SerializedName("AppName")
	String appName;
	@SerializedName("AppLink")
	String appLink;
	/**
	 * The JSON key is "Tlink" with a lower-case l, unlike "TLink" in AudioModelClass.
	 */
	@SerializedName("Tlink")
	String tLink;

	public MoreAppsModelClass() {

	}

	public MoreAppsModelClass(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Must read in the same order and types as writeToParcel: int id, then appName, appLink,
	 * tLink.
	 */
	private void readFromParcel(Parcel parcel) {
		this.id = parcel.readInt();
		this.appName = parcel.readString();
		this.appLink = parcel.readString();
		this.tLink = parcel.readString();
	}

	/**
	 * Get App Id.
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * Set App Id.
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Set App Name.
	 * 
	 * @param appName
	 */
	public void setAppName(String appName) {

		this.appName = appName;

	}

	/**
	 * Get App Name
	 * 
	 * @return
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * Set App Link
	 * 
	 * @param appLink
	 */
	public void setAppLink(String appLink) {

		this.appLink = appLink;

	}

	/**
	 * Get App Link
	 * 
	 * @return
	 */
	public String getAppLink() {
		return appLink;
	}

	/**
	 * Set Thumb Link
	 * 
	 * @param tLink
	 */
	public void setTLink(String tLink) {

		this.tLink = tLink;

	}

	/**
	 * Get Thumb Link
	 * 
	 * @return
	 */
	public String getTLink() {
		return tLink;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(appName);
		dest.writeString(appLink);
		dest.writeString(tLink);
	}

	/** Builds a {@link Parcelable.Creator} object for this class. */
	public static final Parcelable.Creator CREATOR = new MoreAppsCreator();

}
