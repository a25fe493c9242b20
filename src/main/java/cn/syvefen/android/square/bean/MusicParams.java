/*
 * Parcelable wrapper around a SongInfoModel, an optional current post id and a source string.
 * writeToParcel and the Parcel constructor share the order song, post id, source. The song goes
 * through Java serialization, so the SongInfoModel must be Serializable.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

public class MusicParams implements Parcelable {

    public SongInfoModel songInfo;
    public long currentPostId;
    //来源
    public String source;

    public MusicParams(SongInfoModel songInfo,String source) {
        this.songInfo = songInfo;
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.songInfo);
        dest.writeLong(this.currentPostId);
        dest.writeString(this.source);
    }

    /**
     * Leaves source null and currentPostId 0.
     */
    public MusicParams(SongInfoModel songInfo) {
        this.songInfo = songInfo;
    }

    /**
     * Delegates to the song and source constructor, then sets the post id.
     */
    public MusicParams(SongInfoModel songInfo, long postId,String source) {
        this(songInfo, source);
        this.currentPostId = postId;
    }

    /**
     * Reads in the same order writeToParcel wrote: the serialized song, the long id, then the
     * source.
     */
    protected MusicParams(Parcel in) {
        this.songInfo = (SongInfoModel) in.readSerializable();
        this.currentPostId = in.readLong();
        this.source = in.readString();
    }

    public static final Creator<MusicParams> CREATOR = new Creator<MusicParams>() {
        @Override
        public MusicParams createFromParcel(Parcel source) {
            return new MusicParams(source);
        }

        @Override
        public MusicParams[] newArray(int size) {
            return new MusicParams[size];
        }
    };
}
