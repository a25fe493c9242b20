/*
 * Extra details for a music track: cover image URL, music URL and duration. Gson maps the
 * image_url and music_url JSON keys onto the camel-case fields. The Parcel code writes and reads
 * the three fields in the same order.
 */
package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BgmExt implements Parcelable {

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("music_url")
    public String musicUrl;

    /**
     * 时长
     */
    public long duration;

    public BgmExt() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.musicUrl);
        dest.writeLong(this.duration);
    }

    /**
     * Must read in the order writeToParcel writes: image URL, music URL, then duration.
     */
    protected BgmExt(Parcel in) {
        this.imageUrl = in.readString();
        this.musicUrl = in.readString();
        this.duration = in.readLong();
    }

    public static final Creator<BgmExt> CREATOR = new Creator<BgmExt>() {
        @Override
        public BgmExt createFromParcel(Parcel source) {
            return new BgmExt(source);
        }

        @Override
        public BgmExt[] newArray(int size) {
            return new BgmExt[size];
        }
    };
}
