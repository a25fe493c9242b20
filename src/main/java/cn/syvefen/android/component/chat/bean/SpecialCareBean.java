/*
 * Parcelable record of special-care rights, held as an endTime string. Only endTime is written to
 * and read from a Parcel, so userId comes back null after a round trip. The only constructor shown
 * takes a Parcel.
 */
package cn.syvefen.android.component.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 其他数据 - 特别关心是否有权限
 */
public class SpecialCareBean implements Parcelable {

    //权限截止时间，为空表示无权限，或者权限已用光
    public String endTime;
    public String userId;
    protected SpecialCareBean(Parcel in) {
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only endTime, matching the single read in the Parcel constructor. Adding a field
        // means changing both places in the same order.
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecialCareBean> CREATOR = new Creator<SpecialCareBean>() {
        @Override
        public SpecialCareBean createFromParcel(Parcel in) {
            return new SpecialCareBean(in);
        }

        @Override
        public SpecialCareBean[] newArray(int size) {
            return new SpecialCareBean[size];
        }
    };


}
