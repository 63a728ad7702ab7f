package com.solmevex.kannadafolksongs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.CategoryModelCreator;

/**
 * Category record filled by Gson from the catalogue and passed between components as a Parcelable.
 */
public class CategoryModelClass implements Parcelable {
	@SerializedName("Id")
	int id;
	@SerializedName("Title")
	String title;
	@SerializedName("TLink")
	String tLink;

	public CategoryModelClass() {

	}

	public CategoryModelClass(Parcel parcel) {
		id = parcel.readInt();
		title = parcel.readString();
		tLink = parcel.readString();
	}

	/**
	 * Image link.
	 */
	public String getTLink() {
		return tLink;
	}

	/**
	 * Category title.
	 */
	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(tLink);
	}

	/** Builds a {@link Parcelable.Creator} object for this class. */
	public static final Parcelable.Creator CREATOR = new CategoryModelCreator();
}
