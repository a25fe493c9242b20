/*
 * Parcelable holder for a user's name, avatar colour and avatar name. It has plain getters and
 * setters, an empty constructor and a full constructor, and it can be written to and rebuilt from
 * an Android Parcel.
 */
package cn.syvefen.android.component.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnjoyUserBean implements Parcelable {
    private String name;
    private String avatarColor;
    private String avatarName;

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getName() {
        return name;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, avatarColor, avatarName, and the Parcel constructor reads in that
        // same order. A new field must be added at the same position in both places, or values
        // shift into the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.avatarColor);
        dest.writeString(this.avatarName);
    }

    public EnjoyUserBean() {
    }

    public EnjoyUserBean(String name, String avatarColor, String avatarName) {
        this.name = name;
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
    }

    protected EnjoyUserBean(Parcel in) {
        this.name = in.readString();
        this.avatarColor = in.readString();
        this.avatarName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays of this class
     * from a Parcel.
     */
    public static final Parcelable.Creator<EnjoyUserBean> CREATOR = new Parcelable.Creator<EnjoyUserBean>() {
        @Override
        public EnjoyUserBean createFromParcel(Parcel source) {
            return new EnjoyUserBean(source);
        }

        @Override
        public EnjoyUserBean[] newArray(int size) {
            return new EnjoyUserBean[size];
        }
    };
}
