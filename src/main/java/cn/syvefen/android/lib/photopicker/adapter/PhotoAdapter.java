/*
 * A multi-type RecyclerView adapter for Photo items. It registers one provider per tile kind and
 * sends each row to the provider whose view type equals Photo.getItemType(). It also holds a
 * media-enabled flag and a publish id, each exposed through getters.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.annotation.SuppressLint;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Silences the lint warning raised by the full notifyDataSetChanged call below.
 */
@SuppressLint("NotifyDataSetChanged")
public class PhotoAdapter extends BaseProviderMultiAdapter<Photo> {


    /**
     * 资源是否可用
     */
    private boolean mediaEnable = true;
    private long publishId;

    /**
     * Each provider gets this adapter and the same listener, so clicks from every tile kind reach
     * one MediaClickListener.
     */
    public PhotoAdapter(MediaClickListener mixClickListener) {
        super();
        addItemProvider(new PhotoCameraProvider(this, mixClickListener));
        addItemProvider(new PhotoEmojiProvider(this, mixClickListener));
        addItemProvider(new PhotoScrawlProvider(this, mixClickListener));
        addItemProvider(new PhotoImageProvider(this, mixClickListener));
        addItemProvider(new PhotoVideoProvider(this, mixClickListener));
        addItemProvider(new PhotoOptionProvider(this, mixClickListener));

    }

    @Override
    protected int getItemType(@NotNull List<? extends Photo> data, int position) {
        return getItemType(data.get(position));
    }

    public int getItemType(Photo photo) {
        return photo.getItemType();
    }

    public long getPublishId() {
        return publishId;
    }

    public boolean isMediaEnable() {
        return mediaEnable;
    }

    /**
     * Rebinds every row, so each provider checks its shadow mask again against the new flag.
     */
    public void setMediaListEnable(boolean enable) {
        mediaEnable = enable;
        notifyDataSetChanged();
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    /**
     * Refreshes all rows rather than one, because the selection numbers and masks of other tiles
     * depend on the whole selection.
     */
    public void updateSelectState() {
        notifyItemRangeChanged(0, getData().size());
    }
}
