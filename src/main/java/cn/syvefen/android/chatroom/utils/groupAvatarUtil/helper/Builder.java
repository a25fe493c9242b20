package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.content.Context;
import android.graphics.Bitmap;

import cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout.ILayoutManager;

import java.util.List;

/**
 * Settings of one combined group avatar: the layout, its size in pixels, the gap between the
 * member avatars and its colour, and the member avatars (bitmaps, resource ids or urls). build()
 * makes it and reports it to the progress listener.
 */
public class Builder {
    public Context context;
    public ILayoutManager layoutManager;
    public int size;
    public float gap;
    public int gapColor;
    /** The size each member avatar is decoded to: half the avatar, or all of it for one member. */
    public int subSize;
    public int count;
    public List<String> urls;
    public List<Bitmap> bitmaps;
    public List<Integer> resourceIds;
    public OnProgressListener progressListener;

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setSize(int size) {
        this.size = size;
        return this;
    }

    public Builder setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        this.count = bitmaps == null ? 0 : bitmaps.size();
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void build() {
        subSize = count > 1 ? (int) ((size - gap) / 2) : size;
        CombineHelper.getInstance().load(this);
    }
}
