/*
 * Base for the Mate item providers: it holds the AlbumConfig and the OnMatePhotoListener and turns
 * the listener's answers into the selection checks subclasses use when binding. Its own view type
 * and layout are 0 and its bind does nothing.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MatePhotoItemProvider extends BaseItemProvider<Photo> {

    private final AlbumConfig albumConfig;

    /**
     * May be null; each query below then returns a fixed default instead of failing.
     */
    private OnMatePhotoListener listener;
    public MatePhotoItemProvider(AlbumConfig albumConfig,OnMatePhotoListener listener) {
        this.albumConfig = albumConfig;
        this.listener=listener;
    }

    public AlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Photo data) {

    }

    protected int getSelectCount() {
        // Without a listener the count is 0.
        if(this.listener!=null){
            return this.listener.getSelectCount();
        }
        return 0;
    }

    protected boolean isMaxNum() {
        // True once the count reaches the configured maximum, e.g. 9 of 9. With no listener the
        // count is 0, so only a maximum of 0 or less makes it true.
        return getSelectCount() >= albumConfig.getMaxSelectNum() ;
    }

    /**
     * 第一个被选中的是否为长视频
     */
    protected boolean isFirstSelectLongVideo() {
        if(this.listener!=null){
            return this.listener.isFirstSelectLongVideo();
        }
        return false;
    }

    /**
     * 是否长视频
     */
    protected boolean isLongVideo(Photo photo) {
        return PhotoUtils.isLongVideo(photo);
    }

    /**
     * 是否可选
     */
    protected boolean isMediaEnable() {
        if(this.listener!=null){
            return this.listener.isMediaEnable();
        }
        // Without a listener media counts as not selectable, so subclasses shadow every cell.
        return false;
    }

    /**
     * 是否被选中
     */
    protected boolean isSelected(Photo photo) {
        if(listener!=null){
            return this.listener.isSelected(photo);
        }
        return false;
    }

    /**
     * 被选中的位置
     */
    protected int selectPosition(Photo photo){
        if(listener!=null){
            return this.listener.selectPosition(photo);
        }
        // The default 0 would display as first, but only selected items show a number, and without
        // a listener nothing is selected.
        return 0;
    }
}
