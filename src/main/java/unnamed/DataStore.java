/*
 * Keeps home items, audio items and categories in static lists shared across the whole process.
 * Each list starts empty, so getters return an empty list rather than null until a setter passes
 * null; setters replace the list reference rather than copying its contents.
 */
package unnamed;

import com.solmevex.kannadafolksongs.CategoryModelClass;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;

import java.util.ArrayList;

public class DataStore {
    public static DataStore instance;
    public static ArrayList<HomeItemCls> homeItems = new ArrayList<>();
    public static ArrayList<AudioCls> audioItems = new ArrayList<>();
    public static ArrayList<CategoryModelClass> categories = new ArrayList<>();

    /**
     * This method never stores the object it creates, so unless other code sets instance each call
     * returns a new DataStore; all data lives in static fields, so every object sees the same
     * lists.
     */
    public static DataStore getInstance() {
        return instance != null ? instance : new DataStore();
    }

    public static void setHomeItems(ArrayList<HomeItemCls> homeItems) {
        DataStore.homeItems = homeItems;
    }

    public static ArrayList<HomeItemCls> getHomeItems() {
        return homeItems;
    }

    public static void setAudioItems(ArrayList<AudioCls> audioItems) {
        DataStore.audioItems = audioItems;
    }

    public static ArrayList<AudioCls> getAudioItems() {
        return audioItems;
    }

    public static void setCategories(ArrayList<CategoryModelClass> categories) {
        DataStore.categories = categories;
    }

    public static ArrayList<CategoryModelClass> getCategories() {
        return categories;
    }
}
