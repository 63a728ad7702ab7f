/*
 * Gson model for one ad setting from the remote config: an active flag and ID as strings, plus a
 * time value and a weight.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ItemInfo {
    @SerializedName("isActive")
    private String active;
    @SerializedName("id")
    private String itemId;
    /**
     * Parsed as an int, so a non-numeric "Time" value in the JSON makes Gson fail.
     */
    @SerializedName("Time")
    int time;
    @SerializedName("weight")
    String weight;

    public int getTime() {
        return time;
    }

    public void setTime(int seconds) {
        this.time = seconds;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public void setItemId(String id) {
        this.itemId = id;
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public String toString() {
        // Shows only the active flag and ID; time and weight are left out.
        return "ClassPojo [isActive = " + active + ", id = " + itemId + "]";
    }
}
