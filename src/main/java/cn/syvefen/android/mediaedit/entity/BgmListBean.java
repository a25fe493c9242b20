/*
 * Wraps a list of Bgm tracks so that the whole list can travel as one Parcelable.
 */
package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Description :Bgm整合成一个List
 */

@Keep
public class BgmListBean implements Parcelable {

    public List<Bgm> bgmList;

    public BgmListBean() {
    }

    public BgmListBean(List<Bgm> bgmList) {
        this.bgmList = bgmList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each track through Bgm's own writeToParcel; a null list is written as a marker
        // and read back as null.
        dest.writeTypedList(this.bgmList);
    }

    protected BgmListBean(Parcel in) {
        // Rebuilds each element with Bgm.CREATOR, matching the typed write above.
        this.bgmList = in.createTypedArrayList(Bgm.CREATOR);
    }

    public static final Creator<BgmListBean> CREATOR = new Creator<BgmListBean>() {
        @Override
        public BgmListBean createFromParcel(Parcel source) {
            return new BgmListBean(source);
        }

        @Override
        public BgmListBean[] newArray(int size) {
            return new BgmListBean[size];
        }
    };
}
