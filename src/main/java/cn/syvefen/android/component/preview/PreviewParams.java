package cn.syvefen.android.component.preview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.square.post.bean.Post;

import java.util.ArrayList;

/**
 * Parcelable bundle of preview launch settings passed as an intent extra; the chat preview path
 * fills only startRects. writeToParcel and the Parcel constructor must keep the same field order,
 * because values are read back by position. Any new field must be added at the same place in both.
 */
public class PreviewParams implements Parcelable {
    public int idx;
    public ArrayList<String> preList;
    public ArrayList<String> urls;
    public ArrayList<Rect> startRects;
    public Post post;
    public String source;
    public String from;
    public String tagName;
    public boolean follow;
    public boolean isFromRecommend;

    public PreviewParams() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idx);
        dest.writeStringList(this.preList);
        dest.writeStringList(this.urls);
        // A null list is written as a marker that reads back as null, so unset lists stay unset.
        dest.writeTypedList(this.startRects);
        // Post goes through Java serialization, so it must be Serializable.
        dest.writeSerializable(this.post);
        dest.writeString(this.source);
        dest.writeString(this.from);
        dest.writeString(this.tagName);
        // Each boolean travels as one byte, 1 for true; any non-zero byte reads back as true.
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromRecommend ? (byte) 1 : (byte) 0);
    }


    protected PreviewParams(Parcel in) {
        this.idx = in.readInt();
        this.preList = in.createStringArrayList();
        this.urls = in.createStringArrayList();
        this.startRects = in.createTypedArrayList(Rect.CREATOR);
        this.post = (Post) in.readSerializable();
        this.source = in.readString();
        this.from = in.readString();
        this.tagName = in.readString();
        this.follow = in.readByte() != 0;
        this.isFromRecommend = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PreviewParams> CREATOR = new Parcelable.Creator<PreviewParams>() {
        @Override
        public PreviewParams createFromParcel(Parcel source) {
            return new PreviewParams(source);
        }

        @Override
        public PreviewParams[] newArray(int size) {
            return new PreviewParams[size];
        }
    };
}
