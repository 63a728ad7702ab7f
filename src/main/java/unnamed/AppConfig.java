/*
 * Holds the app's remote configuration as Gson fills it from JSON: each field takes the value of
 * the key named in its @SerializedName, giving lists of categories, audio items, other apps and
 * versions, plus ad settings, a privacy URL and an Android version block. Gson writes the fields
 * directly, so the setters matter only to code that builds or changes a config by hand. Getters
 * return the stored objects themselves, not copies, so editing a returned list edits the config.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.solmevex.kannadafolksongs.AudioModelClass;
import com.solmevex.kannadafolksongs.CategoryModelClass;
import com.solmevex.kannadafolksongs.MoreAppsModelClass;
import com.solmevex.kannadafolksongs.template.AndroidVersionCls;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Gson matches these keys case-sensitively, so the capitalised names must match the payload
     * exactly; a key absent from the JSON leaves its field null.
     */
    @SerializedName("Category")
    ArrayList<CategoryModelClass> categoryList;
    @SerializedName("Audio")
    ArrayList<AudioModelClass> audioList;
    @SerializedName("Moreapps")
    ArrayList<MoreAppsModelClass> moreAppsList;
    @SerializedName("Version")
    ArrayList<VersionInfo> versionList;
    @SerializedName("AdMobBanner")
    ItemInfo bannerAd;
    /**
     * The interstitial interval arrives as an ItemInfo, so callers read the number through
     * ItemInfo.getTime rather than from a plain int here.
     */
    @SerializedName("AdMobInterstitialsTime")
    ItemInfo interstitialTime;
    @SerializedName("AdMobNativeLarge")
    ItemInfo nativeLargeAd;
    @SerializedName("PrivacyUrl")
    String privacyUrl;
    @SerializedName("AdMobAppId")
    ItemInfo appIdAd;
    /**
     * Unlike the other keys this one is lower-case, and it maps to a whole object rather than a
     * list or ItemInfo.
     */
    @SerializedName("android")
    AndroidVersionCls androidVersion;

    public ItemInfo getAppIdAd() {
        return appIdAd;
    }

    public void setAndroidVersion(AndroidVersionCls androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppIdAd(ItemInfo appIdAd) {
        this.appIdAd = appIdAd;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setCategories(ArrayList<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setNativeLargeAd(ItemInfo nativeLargeAd) {
        this.nativeLargeAd = nativeLargeAd;
    }

    public void setMoreApps(ArrayList<MoreAppsModelClass> moreAppsList) {
        this.moreAppsList = moreAppsList;
    }

    public ItemInfo getNativeLargeAd() {
        return nativeLargeAd;
    }

    public void setVersions(ArrayList<VersionInfo> versionList) {
        this.versionList = versionList;
    }

    public void setBannerAd(ItemInfo bannerAd) {
        this.bannerAd = bannerAd;
    }

    public AndroidVersionCls getAndroidVersion() {
        return androidVersion;
    }

    public void setInterstitialTime(ItemInfo interstitialTime) {
        this.interstitialTime = interstitialTime;
    }

    /**
     * Writes the same field as setAudioItems; either call replaces the whole audio list.
     */
    public void setAudios(ArrayList<AudioModelClass> audioList) {
        this.audioList = audioList;
    }

    public ArrayList<CategoryModelClass> getCategories() {
        return categoryList;
    }

    public void setAudioItems(ArrayList<AudioModelClass> audioList) {
        this.audioList = audioList;
    }

    public ArrayList<MoreAppsModelClass> getMoreApps() {
        return moreAppsList;
    }

    public ArrayList<VersionInfo> getVersions() {
        return versionList;
    }

    public ArrayList<AudioModelClass> getAudios() {
        return audioList;
    }

    /**
     * Alias of getAudios, returning the very same list.
     */
    public ArrayList<AudioModelClass> getAudioItems() {
        return audioList;
    }

    public ItemInfo getBannerAd() {
        return bannerAd;
    }

    public ItemInfo getInterstitialTime() {
        return interstitialTime;
    }
}
