/*
 * Model of a recommended picture item with images, titles, an address and its kind, an ad flag and
 * a tag ad id. It can move between screens either by Java serialization or through a Parcel.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：首页推荐图片
 */
public class RecommendPictureBean implements Serializable, Parcelable {

    /**
     * Integer codes 1 to 4 naming jump kinds; each has its meaning in the trailing comment.
     */
    public static final int JUMP_TYPE_H5 = 1; // H5
    public static final int JUMP_TYPE_POST = 2; // 贴子
    public static final int JUMP_TYPE_TAG = 3; // 标签
    public static final int JUMP_TYPE_PERSONAL_HOME_PAGE = 4; // 个人主页
    private boolean isAd;
    private List<String> images;
    private String subTitle;
    private String title;
    private int addressType;
    private String address;
    private String tagAdId;


    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setTagAdId(String tagAdId) {
        this.tagAdId = tagAdId;
    }

    public boolean isAd() {
        return isAd;
    }

    public List<String> getImages() {
        return images;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getTagAdId() {
        return tagAdId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is isAd, title, subTitle, address, addressType, tagAdId, images. This
        // differs from the field declaration order, and the Parcel constructor must follow it
        // exactly. The boolean goes out as one byte, 1 or 0.
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.address);
        dest.writeInt(this.addressType);
        dest.writeString(this.tagAdId);
        // writeStringList records a null list so that createStringArrayList reads it back as null,
        // keeping null distinct from an empty list.
        dest.writeStringList(this.images);
    }

    /**
     * This is the only declared constructor, so code outside the package or its subclasses gets
     * instances only from CREATOR or from deserialization. Any nonzero byte reads back as true.
     */
    protected RecommendPictureBean(Parcel in) {
        this.isAd = in.readByte() != 0;
        this.title = in.readString();
        this.subTitle = in.readString();
        this.address = in.readString();
        this.addressType = in.readInt();
        this.tagAdId = in.readString();
        this.images = in.createStringArrayList();
    }

    public static final Creator<RecommendPictureBean> CREATOR = new Creator<RecommendPictureBean>() {
        @Override
        public RecommendPictureBean createFromParcel(Parcel source) {
            return new RecommendPictureBean(source);
        }

        @Override
        public RecommendPictureBean[] newArray(int size) {
            return new RecommendPictureBean[size];
        }
    };
}
