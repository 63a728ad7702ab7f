/*
 * Menu item record that BaseAct.openItem dispatches on, taking the first of these that applies: a
 * fragment class, an activity class, the settings flag, the share flag. It writes itself to a
 * Parcel so lists of items travel in intents, storing the classes by name and the songs as a typed
 * list of AudioCls.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An item of the main screen's menu: a fragment (or v1 activity) with its songs, the settings
 * item or the share item; travels in intents.
 */
public class HomeItemCls implements Parcelable {
    String strTitleText;
    Class<?> itemActivity;
    Class<?> itemFragment;
    /**
     * Starts empty rather than null for items built in code, but setAlAudio can replace it with
     * any list, including null.
     */
    ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    boolean settingRequired;
    boolean shareAppRequired;

    public HomeItemCls() {
    }

    /**
     * Same order as writeToParcel: title, activity name, fragment name, songs, then the two flags.
     */
    protected HomeItemCls(Parcel in) {
        strTitleText = in.readString();
        // A missing name or a class that cannot be found gives null, so BaseAct.openItem falls
        // through to the next kind of item.
        itemActivity = toClass(in.readString());
        itemFragment = toClass(in.readString());
        // Each song is rebuilt through AudioCls.CREATOR; a list that was written as null reads
        // back as null.
        alAudio = in.createTypedArrayList(AudioCls.CREATOR);
        // Flags travel as 1 or 0; any other value reads as false.
        settingRequired = in.readInt() == 1;
        shareAppRequired = in.readInt() == 1;
    }

    private static Class<?> toClass(String name) {
        try {
            // Class.forName also initialises the class it loads.
            return name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTitleText);
        // Class objects cannot be parcelled, so only their names are written.
        dest.writeString(itemActivity == null ? null : itemActivity.getName());
        dest.writeString(itemFragment == null ? null : itemFragment.getName());
        dest.writeTypedList(alAudio);
        dest.writeInt(settingRequired ? 1 : 0);
        dest.writeInt(shareAppRequired ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeItemCls> CREATOR = new Creator<HomeItemCls>() {
        @Override
        public HomeItemCls createFromParcel(Parcel in) {
            return new HomeItemCls(in);
        }

        @Override
        public HomeItemCls[] newArray(int size) {
            return new HomeItemCls[size];
        }
    };

    public void setStrTitleText(String strTitleText) {
        this.strTitleText = strTitleText;
    }

    public void setItemActivity(Class<?> itemActivity) {
        this.itemActivity = itemActivity;
    }

    public void setItemFragment(Class<?> itemFragment) {
        this.itemFragment = itemFragment;
    }

    public void setAlAudio(ArrayList<AudioCls> alAudio) {
        this.alAudio = alAudio;
    }

    public void setSettingRequired(boolean settingRequired) {
        this.settingRequired = settingRequired;
    }

    public void setShareAppRequired(boolean shareAppRequired) {
        this.shareAppRequired = shareAppRequired;
    }

    public String getStrTitleText() {
        return strTitleText;
    }

    public Class<?> getItemActivity() {
        return itemActivity;
    }

    public Class<?> getItemFragment() {
        return itemFragment;
    }

    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

    public boolean isSettingRequired() {
        return settingRequired;
    }

    public boolean isShareAppRequired() {
        return shareAppRequired;
    }
}
