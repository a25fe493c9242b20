/*
 * Parcelable record of one sound clip: a file path, a duration and a display name. writeToParcel
 * and the Parcel constructor must use the same order, path then duration then name. Changing one
 * without the other would shift fields on read.
 */
package cn.syvefen.lib_input.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundInfo implements Parcelable {

    public String path;
    public int duration;
    public String name;

    /**
     * Leaves name null. The one-argument constructor instead leaves path null and duration 0.
     */
    public SoundInfo(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public SoundInfo(String name) {
        this.name = name;
    }

    protected SoundInfo(Parcel in) {
        path = in.readString();
        duration = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<SoundInfo> CREATOR = new Creator<SoundInfo>() {
        @Override
        public SoundInfo createFromParcel(Parcel in) {
            return new SoundInfo(in);
        }

        @Override
        public SoundInfo[] newArray(int size) {
            return new SoundInfo[size];
        }
    };
}
