/*
 * Parcelable carrier for a song, a post id and a source string passed between Android components.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package cn.syvefen.android.square.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

public class Params implements Parcelable {
    public SongInfoModel songInfo;
    public long currentPostId;

    public String source;

    public Params(SongInfoModel songInfo, String source) {
        this.songInfo = songInfo;
        this.source = source;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (serializable song, long, string) must match the Parcel constructor, or
        // the fields are read misaligned.
        dest.writeSerializable(this.songInfo);
        dest.writeLong(this.currentPostId);
        dest.writeString(this.source);
    }

    /**
     * Leaves source null and currentPostId at 0.
     */
    public Params(SongInfoModel songInfo) {
        this.songInfo = songInfo;
    }

    public Params(SongInfoModel songInfo, long postId, String source) {
        this(songInfo, source);
        this.currentPostId = postId;
    }

    protected Params(Parcel in) {
        this.songInfo = (SongInfoModel) in.readSerializable();
        this.currentPostId = in.readLong();
        this.source = in.readString();
    }

    /**
     * Android calls this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel source) {
            return new Params(source);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }
}
