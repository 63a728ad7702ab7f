/*
 * Parcelable.Creator for CategoryModelClass: Android calls createFromParcel and newArray, which
 * forward to newCategory and newCategoryArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevex.kannadafolksongs.CategoryModelClass;

public final class CategoryModelCreator implements Parcelable.Creator<CategoryModelClass> {
    public CategoryModelCreator() {
    }

    public CategoryModelClass newCategory(Parcel source) {
        return new CategoryModelClass(source);
    }

    /**
     * Returns an array of nulls of the requested size for the framework to fill.
     */
    public CategoryModelClass[] newCategoryArray(int size) {
        return new CategoryModelClass[size];
    }

    public CategoryModelClass[] newArray(int size) {
        return this.newCategoryArray(size);
    }

    public CategoryModelClass createFromParcel(Parcel source) {
        return this.newCategory(source);
    }
}
