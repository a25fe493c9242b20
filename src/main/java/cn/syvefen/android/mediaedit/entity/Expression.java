/*
 * One sticker image in a pack, with its URL, id and pixel size. Equality and the hash code use
 * only the id, so stickers with the same id count as one in sets and list lookups. The Parcel code
 * writes and reads URL, id, height and width in that order.
 */
package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张表情贴纸
 */
public class Expression implements Parcelable {

    /**
     * 贴纸图片url
     */
    public String packUrl;
    /**
     * 贴纸id
     */
    public int id;
    public int height;
    public int width;


    @Override
    public boolean equals(Object obj) {
        // The argument is cast and read directly, so it must be a non-null Expression.
        int newId = ((Expression) obj).id;
        return this.id == newId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which stays consistent with equals comparing ids only.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packUrl);
        dest.writeInt(this.id);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    public Expression() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a different order would shift every
     * value.
     */
    public Expression(Parcel in) {
        this.packUrl = in.readString();
        this.id = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
    }

    public static final Parcelable.Creator<Expression> CREATOR = new Parcelable.Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel source) {
            return new Expression(source);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };
}
