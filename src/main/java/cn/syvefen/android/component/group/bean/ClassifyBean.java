/*
 * Holds one classification entry and carries it between Android components as a Parcelable.
 * writeToParcel writes the name, the id and two flags in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality compares id
 * and name, while the hash uses only the id.
 */
package cn.syvefen.android.component.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ClassifyBean implements Parcelable {
    public String classifyName;
    public int classifyId;
    public boolean hasJuniorRank;
    public boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassifyBean that = (ClassifyBean) o;
        // Equal beans always share a hash because the hash uses only the id; two beans with the
        // same id but different names share a hash yet are not equal.
        return Objects.equals(this.classifyId, that.classifyId)
                && Objects.equals(this.classifyName, that.classifyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(classifyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classifyName);
        dest.writeInt(this.classifyId);
        dest.writeByte(this.hasJuniorRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ClassifyBean() {
    }

    /**
     * Reads must match writeToParcel's order field by field; a byte of 0 becomes false and any
     * other byte becomes true.
     */
    protected ClassifyBean(Parcel in) {
        this.classifyName = in.readString();
        this.classifyId = in.readInt();
        this.hasJuniorRank = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ClassifyBean> CREATOR = new Parcelable.Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel source) {
            return new ClassifyBean(source);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };
}
