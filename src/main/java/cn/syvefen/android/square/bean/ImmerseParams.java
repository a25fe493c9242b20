/*
 * Parcelable parameters for the immerse screen: a post, a selected image index, preview URLs, a
 * source rectangle and an optional bitmap. fromBrowseParam builds one from BrowseParams.
 * Parcelling carries every field except immerseFragmentIndex, which an unparcelled instance sets
 * to -1.
 */
package cn.syvefen.android.square.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;

import java.util.ArrayList;

public class ImmerseParams implements Parcelable {

    public int immerseFragmentIndex;

    public Post post;

    public int imageIndex;

    public String source;

    public String tagName;

    public ArrayList<String> previewUrlList;

    /**
     * Leaves currentRect, enlargeBitmap and follow at their defaults of null, null and false.
     */
    private ImmerseParams(int immerseFragmentIndex, Post post, int imageIndex, String source, ArrayList<String> list, String tagName) {
        this.immerseFragmentIndex = immerseFragmentIndex;
        this.post = post;
        this.imageIndex = imageIndex;
        this.source = source;
        this.previewUrlList = list;
        this.tagName = tagName;
    }

    /**
     * Only fragment index 0, with at least one rect available, receives preview URLs, an image
     * index and a rectangle. Any other index, or an empty rectList, yields imageIndex -1 with a
     * null preview list and a null rect. The post is always params.posts at immerseFragmentIndex,
     * so that index must lie within posts.
     */
    public static ImmerseParams fromBrowseParam(int immerseFragmentIndex, BrowseParams params){
        ArrayList<String> previewUrlList = null;
        int imageIndex = -1 ;
        Rect currentRect = null;
        if (immerseFragmentIndex == 0 && params.rectList.size() > 0){
            previewUrlList =  params.previewUrlList;
            imageIndex = params.imageIndex;
            // Only the upper bound is clamped. For example, with 3 rects and imageIndex 5 the rect
            // at index 2 is used, while imageIndex keeps the value 5.
            if (imageIndex >= params.rectList.size()){
                // index past the known rects: fall back to the last one
                currentRect = params.rectList.get(params.rectList.size() - 1);
            }else {
                currentRect = params.rectList.get(imageIndex);
            }
        }
        return new ImmerseParams(immerseFragmentIndex,params.posts.get(immerseFragmentIndex),imageIndex,
                params.source,previewUrlList,params.tagName,currentRect);
    }

    /**
     * Written into the parcel as a Parcelable, so its pixel data travels with it.
     */
    public Bitmap enlargeBitmap;

    public Rect currentRect;

    public boolean follow;

    private ImmerseParams(int immerseFragmentIndex, Post post, int imageIndex, String source, ArrayList<String> previewUrlList, String tagName, Rect currentRect) {
        this.immerseFragmentIndex = immerseFragmentIndex;
        this.post = post;
        this.imageIndex = imageIndex;
        this.source = source;
        this.previewUrlList = previewUrlList;
        this.tagName = tagName;
        this.currentRect = currentRect;
    }

    /**
     * The fragment index is not in the parcel, so it is set to -1 here.
     */
    protected ImmerseParams(Parcel in) {
        this.immerseFragmentIndex = -1;
        this.post  = (Post) in.readSerializable();
        this.imageIndex = in.readInt();
        this.source = in.readString();
        this.tagName = in.readString();
        this.follow = in.readByte() != 0;
        this.previewUrlList = in.createStringArrayList();
        // Reads follow the exact order of writeToParcel: post, index, source, tag name, follow
        // byte, list, rect, bitmap.
        this.currentRect = in.readParcelable(Rect.class.getClassLoader());
        this.enlargeBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Any change in field order here must be mirrored in both the Parcel constructor and
     * readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.post);
        dest.writeInt(this.imageIndex);
        dest.writeString(this.source);
        dest.writeString(this.tagName);
        dest.writeByte((byte) (this.follow ? 1 : 0));
        // A null list is written as absent, and createStringArrayList on the reading side returns
        // null for it.
        dest.writeStringList(this.previewUrlList);
        dest.writeParcelable(this.currentRect, flags);
        dest.writeParcelable(this.enlargeBitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same order as the constructor, but leaves
     * immerseFragmentIndex unchanged instead of setting it to -1.
     */
    public void readFromParcel(Parcel in) {
        this.post  = (Post) in.readSerializable();
        this.imageIndex = in.readInt();
        this.source = in.readString();
        this.tagName = in.readString();
        this.follow = in.readByte() != 0;
        this.previewUrlList = in.createStringArrayList();
        this.currentRect = in.readParcelable(Rect.class.getClassLoader());
        this.enlargeBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<ImmerseParams> CREATOR = new Creator<ImmerseParams>() {
        @Override
        public ImmerseParams createFromParcel(Parcel source) {
            return new ImmerseParams(source);
        }

        @Override
        public ImmerseParams[] newArray(int size) {
            return new ImmerseParams[size];
        }
    };
}
