/*
 * Carries one name through a Parcel. writeToParcel writes it, and the protected constructor reads
 * it back from the same position. CREATOR rebuilds only this class, from a Parcel or as an array
 * of nulls.
 */
package cn.syvefen.android.component.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text row of a bottom menu dialog. Subclasses parcel their own fields after this one's.
 */
public class MenuItem implements Parcelable {

    public String name;

    public MenuItem(String name) {
        this.name = name;
    }

    protected MenuItem(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel source) {
            return new MenuItem(source);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
