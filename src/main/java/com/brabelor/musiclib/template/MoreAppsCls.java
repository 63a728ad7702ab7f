/*
 * Record of one entry in BaseAct's more-apps carousel: the name shown in the confirm dialog, the
 * link opened on Yes, and the icon link that Picasso loads. It parcels its three strings in a
 * fixed order so the list can travel in the start intent.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A more-apps entry for the carousel; travels in intents.
 */
public class MoreAppsCls implements Parcelable {
    String strAppName;
    String strAppLink;
    /**
     * The icon's image link, loaded into the carousel by BaseAct's MoreAppsAdapter.
     */
    String strTLink;

    public MoreAppsCls() {
    }

    /**
     * Same order as writeToParcel: name, app link, icon link.
     */
    protected MoreAppsCls(Parcel in) {
        strAppName = in.readString();
        strAppLink = in.readString();
        strTLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strAppName);
        dest.writeString(strAppLink);
        dest.writeString(strTLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoreAppsCls> CREATOR = new Creator<MoreAppsCls>() {
        @Override
        public MoreAppsCls createFromParcel(Parcel in) {
            return new MoreAppsCls(in);
        }

        @Override
        public MoreAppsCls[] newArray(int size) {
            return new MoreAppsCls[size];
        }
    };

    public String getStrAppName() {
        return strAppName;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    public String getStrAppLink() {
        return strAppLink;
    }

    public void setStrAppLink(String strAppLink) {
        this.strAppLink = strAppLink;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public void setStrTLink(String strTLink) {
        this.strTLink = strTLink;
    }
}
