/*
 * Parcelable.Creator for AudioModelClass: Android calls createFromParcel and newArray, which
 * forward to newAudio and newAudioArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevex.kannadafolksongs.AudioModelClass;

public final class AudioModelCreator implements Parcelable.Creator<AudioModelClass> {
    public AudioModelCreator() {
    }

    public AudioModelClass newAudio(Parcel source) {
        return new AudioModelClass(source);
    }

    /**
     * The array holds nulls of the requested size, for the framework to fill one entry at a time.
     */
    public AudioModelClass[] newAudioArray(int size) {
        return new AudioModelClass[size];
    }

    public AudioModelClass[] newArray(int size) {
        return this.newAudioArray(size);
    }

    public AudioModelClass createFromParcel(Parcel source) {
        return this.newAudio(source);
    }
}
