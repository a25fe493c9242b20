/*
 * Parcelable holder for three public fields: id, url and refreshToUrl. writeToParcel and the
 * Parcel constructor must keep the same order: long, string, string.
 */
package com.quarolor.component.componentlib.service.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * "我的"页可配置弹窗：弹窗 id、图片地址和点击后打开的 H5 地址
 */
public class WindowConfig implements Parcelable {

    public long id;
    public String url;
    public String refreshToUrl;

    public WindowConfig() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Changing one method
     * without the other scrambles the fields.
     */
    protected WindowConfig(Parcel in) {
        id = in.readLong();
        url = in.readString();
        refreshToUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(refreshToUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<WindowConfig> CREATOR = new Creator<WindowConfig>() {
        @Override
        public WindowConfig createFromParcel(Parcel in) {
            return new WindowConfig(in);
        }

        @Override
        public WindowConfig[] newArray(int size) {
            return new WindowConfig[size];
        }
    };
}
