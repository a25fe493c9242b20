/*
 * Holds the picker's state for the whole process: a mutable AlbumConfig edited through chainable
 * setters, the selected photos, the image engine and a list of selection listeners. Callers
 * configure it fluently, then open the picker or preview screens through RingRouter routes or
 * PhotoPreviewActivity. The UI records each toggle through addSelectedPhotoItem, which updates the
 * selection first and then notifies every listener. reset drops both listeners and selection,
 * while clearSelect empties only the selection. LocalMediaLoader reads the config from here when
 * it is constructed.
 */
package cn.syvefen.android.lib.photopicker.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoList;
import cn.syvefen.android.lib.photopicker.engine.GlideEngine;
import cn.syvefen.android.lib.photopicker.engine.ImageEngine;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器管理类
 */
public class PhotoPickerManager {

    /**
     * 选择图片监听
     */
    private List<MediaSelectedListener> mediaSelectedListeners;
    /**
     * setSelectedPhotos can replace this list with the caller's own list object, so later changes
     * are visible to both sides.
     */
    private List<Photo> selectedPhotos = new ArrayList<>(); //选中的图片
    public List<Photo> allPhotoList = new ArrayList<>(); //保存当前选择框打开的所有图片
    /**
     * The setters below mutate this instance in place, while setPhotoPickerConfig swaps in a
     * different one.
     */
    private AlbumConfig photoPickerConfig = new AlbumConfig();
    /**
     * Defaults to the Glide engine, and imageEngine(null) leaves the current engine in place.
     */
    public ImageEngine imageEngine = GlideEngine.createGlideEngine();

    private PhotoPickerManager() {
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first instance() call. Class initialization runs only once, so concurrent first callers
     * share one manager.
     */
    private static class SingletonHolder {
        private static PhotoPickerManager instance = new PhotoPickerManager();
    }

    public static PhotoPickerManager instance() {
        return SingletonHolder.instance;
    }


    /**
     * Does nothing before any listener is added or after reset. Otherwise it calls listeners in
     * the order they were registered.
     */
    private void notifyPhotoSelectedChanged(boolean isSelect, Photo media, int position) {
        if (mediaSelectedListeners == null) return;
        for (MediaSelectedListener listener : mediaSelectedListeners) {
            listener.onPhotoSelected(isSelect, media, position);
        }
    }

    /**
     * 设置全屏
     */
    public PhotoPickerManager fullScreen(boolean fullScreen) {
        photoPickerConfig.setFullScreen(fullScreen);
        return this;
    }

    /**
     * @param selectionMode 设置可以多选还是单选
     * @return PhotoPickerManager
     */
    public PhotoPickerManager selectionMode(int selectionMode) {
        photoPickerConfig.setSelectionMode(selectionMode);
        return this;
    }

    /**
     * 相册方式（视频/图片）
     */
    public PhotoPickerManager setAlbumMode(int mode) {
        photoPickerConfig.setAlbumMode(mode);
        return this;
    }

    /**
     * 多媒体选择器一行图片个数
     *
     * @param imageSpanCount 个数
     * @return PhotoPickerManager
     */
    public PhotoPickerManager imageSpanCount(int imageSpanCount) {
        photoPickerConfig.setImageSpanCount(imageSpanCount);
        return this;
    }

    /**
     * 设置显示拍照和分享
     *
     * @param showCamera 是否显示
     * @return PhotoPickerManager
     */
    public PhotoPickerManager showCamera(boolean showCamera) {
        photoPickerConfig.setShowCamera(showCamera);
        return this;
    }

    /**
     * 设置显示涂鸦按钮
     *
     * @param showScrawl 是否显示
     * @return PhotoPickerManager
     */
    public PhotoPickerManager showScrawl(boolean showScrawl) {
        photoPickerConfig.setShowScrawl(showScrawl);
        return this;
    }

    /**
     * 启用视频编辑功能
     */
    public PhotoPickerManager enableVideoClip(boolean enable) {
        photoPickerConfig.setEnableVideoClip(enable);
        return this;
    }

    /**
     * 设置显示表情
     *
     * @param showEmoji 是否显示
     * @return PhotoPickerManager
     */
    public PhotoPickerManager showEmoji(boolean showEmoji) {
        photoPickerConfig.setShowEmoji(showEmoji);
        return this;
    }


    /**
     * 初始最大高度
     */
    public PhotoPickerManager maxHeight(int maxHeight) {
        photoPickerConfig.setMaxHeight(maxHeight);
        return this;
    }

    /**
     * 底部弹起初始状态下露出高度
     */
    public PhotoPickerManager peekHeight(int peekHeight) {
        photoPickerConfig.setPeekHeight(peekHeight);
        return this;
    }

    /**
     * @param isMaxSelectEnabledMask 设置选满图是否显示蒙层
     * @return PhotoPickerManager
     */
    public PhotoPickerManager isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) {
        photoPickerConfig.setMaxSelectEnabledMask(isMaxSelectEnabledMask);
        return this;
    }

    /**
     * @param isMaxSelectEnabledMask 设置视频选达到最大秒数是否显示蒙层
     * @return PhotoPickerManager
     */
    public PhotoPickerManager isMaxVideoSecondEnabledMask(boolean isMaxSelectEnabledMask) {
        photoPickerConfig.setVideoMaxSecondEnabledMask(isMaxSelectEnabledMask);
        return this;
    }

    /**
     * @param maxSelectNum 设置多媒体选择器最大选择数量
     * @return PhotoPickerManager
     */
    public PhotoPickerManager maxSelectNum(int maxSelectNum) {
        photoPickerConfig.setMaxSelectNum(maxSelectNum);
        return this;
    }

    /**
     * @param minVideoSecond 设置视频选择时长
     * @return PhotoPickerManager
     */
    public PhotoPickerManager videoMinSecond(int minVideoSecond) {
        // Seconds are stored as milliseconds to match the MediaStore duration column used by
        // LocalMediaLoader. For example, 3 becomes 3000, which makes the lower bound "3000 <=
        // duration".
        photoPickerConfig.setVideoMinDuration(minVideoSecond * 1000);
        return this;
    }

    /**
     * @param maxVideoSecond 设置视频选择时长
     * @return PhotoPickerManager
     */
    public PhotoPickerManager videoMaxSecond(int maxVideoSecond) {
        // For example, 15 becomes 15000. A value of 0 leaves LocalMediaLoader without a config
        // cap, so only its query maximum applies.
        photoPickerConfig.setVideoMaxDuration(maxVideoSecond * 1000);
        return this;
    }

    /**
     * @param maxVideoSelectNum 设置多媒体选择器最大视频选择数量
     * @return PhotoPickerManager
     */
    public PhotoPickerManager maxVideoSelectNum(int maxVideoSelectNum) {
        photoPickerConfig.setMaxVideoSelectNum(maxVideoSelectNum);
        return this;
    }

    /**
     * @param imageEngine 设置图片加载引擎
     * @return PhotoPickerManager
     */
    public PhotoPickerManager imageEngine(ImageEngine imageEngine) {
        if (imageEngine != null) this.imageEngine = imageEngine;
        return this;
    }

    /**
     * @param mediaSelectedListener 添加图片选择监听
     */
    public PhotoPickerManager addOnMediaSelectedListener(MediaSelectedListener mediaSelectedListener) {
        // The list is created lazily. Adding the same listener twice means it is notified twice,
        // and the remove method below takes out only one occurrence per call.
        if (mediaSelectedListeners == null) {
            mediaSelectedListeners = new ArrayList<>();
        }
        mediaSelectedListeners.add(mediaSelectedListener);
        return this;
    }

    /**
     * @param mediaSelectedListener 移除图片选择监听
     */
    public void removeOnImageSelectedListener(MediaSelectedListener mediaSelectedListener) {
        if (mediaSelectedListeners == null) return;
        mediaSelectedListeners.remove(mediaSelectedListener);

    }

    /**
     * @return 获取已选中图片的个数
     */
    public int getSelectPhotoCount() {
        if (selectedPhotos == null) return 0;
        return selectedPhotos.size();
    }

    /**
     * 打开媒体选择器页面
     */
    public void startPhotoPickerActivity(Activity activity, int requestType) {
        // Unlike the overloads below, this one uses route and navigates without a request code. It
        // passes only the photo source.
        RingRouter.instance().route("/album/mediaPicker")
                .withInt("key_photo_source", requestType)
                .navigate(activity);
    }

    /**
     * 打开媒体选择器页面
     */
    public void startPhotoPickerActivity(Activity activity, int requestType, int cropImageRatio, int requestCode) {
        RingRouter.instance().build("/album/mediaPicker")
                .withInt("key_photo_source", requestType)
                .withInt("key_crop_image_ratio", cropImageRatio)
                .navigate(requestCode, activity);
    }

    /**
     * 打开媒体选择器页面
     */
    public void startPhotoPickerActivity(Activity activity, int requestType, int requestCode, AlbumConfig photoPickerConfig) {
        // Hands the picker page a config as a Serializable extra alongside the photo source and
        // request code.
        RingRouter.instance().build("/album/mediaPicker")
                .withInt("key_photo_source", requestType)
                .withSerializable("album_config", photoPickerConfig)
                .navigate(requestCode, activity);
    }

    /**
     * 打开媒体选择器页面
     */
    public void startPhotoPickerActivity(Activity activity, int requestType, int cropImageRatio, int requestCode, AlbumConfig photoPickerConfig) {
        RingRouter.instance().build("/album/mediaPicker")
                .withInt("key_photo_source", requestType)
                .withInt("key_crop_image_ratio", cropImageRatio)
                .withSerializable("album_config", photoPickerConfig)
                .navigate(requestCode, activity);
    }

    public AlbumConfig getPhotoPickerConfig() {
        return photoPickerConfig;
    }

    public void setPhotoPickerConfig(AlbumConfig photoPickerConfig) {
        this.photoPickerConfig = photoPickerConfig;
    }

    /**
     * 启动多媒体预览页面
     *
     * @param photoList        预览的数据集合
     * @param currentItem      当前预览第几个图片
     */
    public void launchPhotoPreview(List<Photo> photoList, int currentItem,
                                   boolean onlySelect, boolean isFull, Rect startRect,
                                   int photoSource, long publishId
    ) {
        // Wraps the list in PhotoList so it travels as a Serializable extra, and navigates without
        // passing a context or request code.
        RingRouter.instance().route("/newphotopicker/photoPreviewActivity")
                .withInt("key_photo_index", currentItem)
                .withParcelable("key_start_rect", startRect)
                .withSerializable("key_all_photo", new PhotoList(photoList))
                .withInt("key_photo_source", photoSource)
                .withLong("key_publish_id", publishId)
                .navigate();
    }

    public void launchPhotoPreview(Context context, List<Photo> photoList, int currentItem,
                                   boolean onlySelect, boolean isFull, Rect startRect,
                                   int photoSource, long publishId
    ) {
        // This overload and the next skip the router and pass every argument straight to
        // PhotoPreviewActivity.start.
        PhotoPreviewActivity.start(context, photoList, currentItem, onlySelect, isFull, startRect, photoSource, publishId);
    }

    public void launchPhotoPreview(Context context, List<Photo> photoList, int currentItem,
                                   boolean onlySelect, boolean isFull, Rect startRect,
                                   int photoSource, long publishId, ArrayList<MaterialsInfo> materialsInfos
    ) {
        PhotoPreviewActivity.start(context, photoList, currentItem, onlySelect, isFull, startRect, photoSource, publishId, materialsInfos);
    }

    /**
     * Setting the listener list to null makes later notifications return early until a listener is
     * added again. The selection is emptied but the list object itself is kept.
     */
    public PhotoPickerManager reset() {
        if (mediaSelectedListeners != null) {
            mediaSelectedListeners.clear();
            mediaSelectedListeners = null;
        }
        if (selectedPhotos != null) selectedPhotos.clear();
        return this;
    }

    public boolean isPhotoSelect(Photo item) {
        // Matching relies on Photo's equals.
        return selectedPhotos.contains(item);
    }

    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        // A null argument is ignored and the current list is kept.
        if (selectedPhotos == null) return;
        this.selectedPhotos = selectedPhotos;
    }

    /**
     * Selecting appends to the end without checking for an existing entry. Deselecting removes the
     * first equal entry. Listeners are notified in both cases, even when the removal matched
     * nothing, and the position is passed through unchanged.
     */
    public void addSelectedPhotoItem(boolean isSelect, Photo itemSelected, int position) {
        if (isSelect) {
            selectedPhotos.add(itemSelected);
        } else {
            selectedPhotos.remove(itemSelected);
        }
        notifyPhotoSelectedChanged(isSelect, itemSelected, position);
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * 清空选择
     */
    public void clearSelect() {
        // Listeners are not notified here, unlike in addSelectedPhotoItem.
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        }
    }
}
