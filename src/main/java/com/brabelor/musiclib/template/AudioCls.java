/*
 * Song record of twelve fields (an int id, title, album, artist, composer, three link fields and
 * four further text fields) that writes itself to a Parcel and rebuilds from one, so songs and
 * lists of songs can travel in intents and fragment arguments. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, and getters and setters exist only for
 * some of the fields.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song as the player and the song lists use it; travels in intents.
 */
public class AudioCls implements Parcelable {
    int iId;
    String strTitle;
    String strAlbum;
    String strArtist;
    String strComposer;
    /**
     * The link that BaseAct plays and downloads; DownloadManager names the downloaded file after
     * its last path segment.
     */
    String strSLink;
    String strSLinkLow;
    String strSLinkMid;
    String strGere;
    String strPage;
    String strRaga;
    String strCategory;

    public AudioCls() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int first, then the eleven strings. A
     * new field must go in at the same place in both methods, or every later field shifts.
     */
    protected AudioCls(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strAlbum = in.readString();
        strArtist = in.readString();
        strComposer = in.readString();
        strSLink = in.readString();
        strSLinkLow = in.readString();
        strSLinkMid = in.readString();
        strGere = in.readString();
        strPage = in.readString();
        strRaga = in.readString();
        strCategory = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        // writeString and readString carry null as null, so unset fields come back unset.
        dest.writeString(strTitle);
        dest.writeString(strAlbum);
        dest.writeString(strArtist);
        dest.writeString(strComposer);
        dest.writeString(strSLink);
        dest.writeString(strSLinkLow);
        dest.writeString(strSLinkMid);
        dest.writeString(strGere);
        dest.writeString(strPage);
        dest.writeString(strRaga);
        dest.writeString(strCategory);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flag is set.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild songs, as in createTypedArrayList
     * or getParcelableArrayListExtra.
     */
    public static final Creator<AudioCls> CREATOR = new Creator<AudioCls>() {
        @Override
        public AudioCls createFromParcel(Parcel in) {
            return new AudioCls(in);
        }

        @Override
        public AudioCls[] newArray(int size) {
            // Returns an array of nulls that the Parcel code fills.
            return new AudioCls[size];
        }
    };

    public void setiId(int iId) {
        this.iId = iId;
    }

    /**
     * BaseAct shows this as the song's name in the player bar and passes it to the player screen.
     */
    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrAlbum() {
        return strAlbum;
    }

    public void setStrAlbum(String strAlbum) {
        this.strAlbum = strAlbum;
    }

    public String getStrArtist() {
        return strArtist;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }

    public void setStrComposer(String strComposer) {
        this.strComposer = strComposer;
    }

    public String getStrSLink() {
        return strSLink;
    }

    public void setStrSLink(String strSLink) {
        this.strSLink = strSLink;
    }

    public void setStrSLinkLow(String strSLinkLow) {
        this.strSLinkLow = strSLinkLow;
    }

    public void setStrSLinkMid(String strSLinkMid) {
        this.strSLinkMid = strSLinkMid;
    }

    public void setStrGere(String strGere) {
        this.strGere = strGere;
    }

    public void setStrPage(String strPage) {
        this.strPage = strPage;
    }

    public void setStrRaga(String strRaga) {
        this.strRaga = strRaga;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }
}
