/*
 * Describes a user avatar by name and background colour, with an optional image URL, QR-scan
 * parameters and a former name, and travels between Android components as a Parcelable. Only name,
 * color and url are written to the parcel, and the Parcel constructor reads them back in that same
 * order, so avatarParams and oriAvatarName are null after a round trip.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable {
    /**
     * 头像编号
     */
    public String name;
    /**
     * 头像背景色
     */
    public String color;
    /**
     * 头像针对图片avatar使用
     */
    public String url;
    /**
     * 头影编号二维码扫描用
     */
    public String avatarParams;
    /**
     * 原头像编号
     */
    public String oriAvatarName;

    public Avatar() {}


    public Avatar(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public Avatar(String name, String color, String avatarParams) {
        this.name = name;
        this.color = color;
        this.avatarParams = avatarParams;
    }

    public Avatar(String name, String color, String avatarParams, String oriAvatarName) {
        this.name = name;
        this.color = color;
        this.avatarParams = avatarParams;
        this.oriAvatarName = oriAvatarName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Avatar(Parcel); reordering one side without
        // the other would put values into the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.url);
    }

    protected Avatar(Parcel in) {
        this.name = in.readString();
        this.color = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Avatar objects and arrays from a
     * Parcel.
     */
    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
