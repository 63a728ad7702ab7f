/*
 * Holds one song record that Gson fills from the JSON keys named in the SerializedName annotations
 * and that Android passes between components as a Parcelable. writeToParcel and readFromParcel
 * move the same fourteen fields in the same order: an int id followed by thirteen strings. A
 * parcel written by one is therefore read back by the other. The fields are package-private, so
 * Gson and the parcel path set them directly rather than through the setters.
 */
package com.solmevex.kannadafolksongs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.AudioModelCreator;

public class AudioModelClass implements Parcelable {
	/**
	 * Each annotation names the JSON key Gson reads into the field below, so renaming the Java
	 * field does not change the key.
	 */
	@SerializedName("Id")
	int id;
	@SerializedName("Title")
	String title;
	@SerializedName("Album")
	String album;
	@SerializedName("Artist")
	String artist;
	@SerializedName("Composer")
	String composer;
	@SerializedName("SLinkMid")
	String sLinkMid;
	@SerializedName("SLinkLow")
	String sLinkLow;
	@SerializedName("VLink")
	String vLink;
	@SerializedName("TLink")
	String tLink;
	@SerializedName("Dura")
	String dura;
	@SerializedName("Category")
	String category;
	@SerializedName("Page")
    String page;
	@SerializedName("Genre")
    String genre;
    @SerializedName("Raga")
    String raga;
	
	public String getRaga() {
		return raga;
	}

    public void setId(int _id){
        this.id=_id;
    }

    public void setRaga(String _raga){
        this.raga=_raga;
    }

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	} 

	/**
	 * Constructor.
	 */
	public AudioModelClass() {

	}

	public AudioModelClass(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
	 * reordering a field in only one of the two methods shifts every later value into the wrong
	 * field.
	 */
	private void readFromParcel(Parcel parcel) {
		id = parcel.readInt();
		title = parcel.readString();
		album = parcel.readString();
		artist = parcel.readString();
		composer = parcel.readString();
		sLinkMid = parcel.readString();
		sLinkLow = parcel.readString();
		vLink = parcel.readString();
		tLink = parcel.readString();
		dura = parcel.readString();
		category = parcel.readString();
		page = parcel.readString();
		genre = parcel.readString();
		raga=parcel.readString();
	}

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
	public int describeContents() {
		return 0;
	}

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getSLinkMid() {
        return sLinkMid;
    }

    public void setSLinkMid(String sLinkMid) {
        this.sLinkMid = sLinkMid;
    }

    public String getSLinkLow() {
        return sLinkLow;
    }

    public void setSLinkLow(String sLinkLow) {
        this.sLinkLow = sLinkLow;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

	/**
	 * Get song id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Set song title.
	 */
	public void setTitle(String _title) {
		title = _title;
	}

	/**
	 * Get song title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set video link.
	 */
	public void setVLink(String _vLink) {
		// The argument must be non-null, since replace is called on it. Only spaces are encoded:
		// for example "folk song.mp4" becomes "folk%20song.mp4". Values set by Gson or read from a
		// parcel skip this step and stay as received.
		vLink = _vLink;
		vLink = vLink.replace(" ", "%20");
	}

	/**
	 * Get video link.
	 */
	public String getVLink() {
		return vLink;
	}

	/**
	 * Set thumb link.
	 */
	public void setTLink(String _tLink) {
		tLink = _tLink;
		tLink = tLink.replace(" ", "%20");
	}

	/**
	 * Get thumb link.
	 */
	public String getTLink() {
		return tLink;
	}

	/**
	 * Set song duration.
	 */
	public void setDura(String _dura) {
		dura = _dura;
	}

	/**
	 * Get Song Duration
	 */
	public String getDura() {
		return dura;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(album);
		dest.writeString(artist);
		dest.writeString(composer);
		dest.writeString(sLinkMid);
		dest.writeString(sLinkLow);
		dest.writeString(vLink);
		dest.writeString(tLink);
		dest.writeString(dura);
		dest.writeString(category);
		dest.writeString(page);
		dest.writeString(genre);
		dest.writeString(raga);
	}

	/** Builds a {@link Parcelable.Creator} object for this class. */
	public static final Parcelable.Creator CREATOR = new AudioModelCreator();
}
