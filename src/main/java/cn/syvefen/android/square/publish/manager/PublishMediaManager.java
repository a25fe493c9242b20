/*
 * Keeps the publish page's selected media list and decides when the grid shows its add button,
 * with a cap of four items. Camera picks are forwarded to a registered MediaChooseListener and are
 * not stored. After an edit, processGridView compares the new grid list with the stored list by
 * path and reports removed and added items through MediaUpdateCallback. The stored list changes
 * only through updateMediaList or clearSelectedMedia, so callers must update it before the next
 * comparison.
 */
package cn.syvefen.android.square.publish.manager;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishMediaManager {
    private List<Photo> publishMedia;
    /**
     * Grid capacity: once there are four items, the add button is removed.
     */
    private final int MEDIA_MAX_NUM = 4;
    private MediaChooseListener listener;
    private static PublishMediaManager instance;

    /**
     * Creates the shared instance lazily under the class lock, checking for null again inside the
     * lock. The public constructor still allows separate instances, and each one has its own list.
     */
    public static PublishMediaManager getInstance(){
        if (instance == null){
            synchronized (PublishMediaManager.class){
                if (instance == null){
                    instance = new PublishMediaManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public PublishMediaManager(){
        publishMedia = new ArrayList<>();
    }


    public void setMediaListener(MediaChooseListener listener){
        this.listener = listener;
    }

    /**
     * 选择相机媒体
     * @param list 相机选中的媒体
     */
    public void chooseCameraMedia(List<Photo> list){
        // Without a listener the camera selection is dropped. Either way, publishMedia is not
        // changed.
        if (listener != null){
            listener.mediaSelected(list);
        }
    }

    public boolean isMediaEmpty(){
        return ListUtils.isEmpty(publishMedia);
    }



    /**
     * 处理加号添加
     */
    public void processAddView(List<Photo> list, MergedMediaCallback callback) {
        // Exactly four items removes the add button; zero or more than four fires neither
        // callback. Example: two photos, the first not a long video, calls addAddView only.
        if (list.size() == MEDIA_MAX_NUM) {
            callback.removeAddView();
        }
        if (list.size() > 0 && list.size() < MEDIA_MAX_NUM && !hasLongVideo(list)) {
            callback.addAddView();
        }
    }

    public interface MediaChooseListener{
        void mediaSelected(List<Photo> list);
    }

    /**
     * Only the first item is checked, so a long video in any other position does not block the add
     * button.
     */
    private boolean hasLongVideo(List<Photo> list) {
        return list.size() > 0 && (PhotoUtils.isLongVideo(list.get(0)));
    }

    /**
     * 编辑Media后处理gridView的显示
     */
    public void processGridView(List<Photo> gridPhotoList, MediaUpdateCallback callback){
        // When the sizes differ, items are diffed by path in both directions. When the sizes are
        // equal, the whole list goes to processEditMedia even if paths changed. Example: stored
        // [a, b] and grid [b, c, d] removes a, adds c and d, then calls addAddView for three
        // items.
        if (gridPhotoList.size() != publishMedia.size()) {
            for (int j = 0; j < publishMedia.size(); ++j) {
                Photo oldPhoto = publishMedia.get(j);
                boolean isExist = false;
                for (Photo photo1 : gridPhotoList) {
                    if (isMediaContains(oldPhoto, photo1)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // The cover URL of a removed photo is cleared before its view is removed.
                    oldPhoto.videoCoverUrl = null;
                    callback.removeMediaView(oldPhoto.getPath());
                }
            }
            for (int j = 0; j < gridPhotoList.size(); ++j) {
                Photo photo = gridPhotoList.get(j);
                boolean isExit = false;
                for (Photo photo1 : publishMedia) {
                    if (isMediaContains(photo,photo1)) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    callback.addMediaView(photo);
                }
            }
        } else {
            callback.processEditMedia(gridPhotoList);
        }
        // Unlike processAddView, an empty grid also removes the add button.
        if (gridPhotoList.size() == MEDIA_MAX_NUM || gridPhotoList.size() == 0) {
            callback.removeAddView();
        }
        if (gridPhotoList.size() > 0 && gridPhotoList.size() < MEDIA_MAX_NUM && !hasLongVideo(gridPhotoList)) {
            callback.addAddView();
        }
    }

    /**
     * Items match by getPath equality, so two Photo objects with the same path count as one.
     */
    private boolean isMediaContains(Photo photo1, Photo photo2) {
        return photo1.getPath().equals(photo2.getPath());

    }

    /**
     * Returns the live list, not a copy, so changes made through it change the manager's state.
     */
    public List<Photo> getPublishMedia(){
        return publishMedia;
    }

    /**
     * 清空发帖页媒体选中监听
     */
    public void clearSelectedMedia(){
        if (publishMedia != null){
            publishMedia.clear();
        }
        // With the listener dropped, later chooseCameraMedia calls do nothing until
        // setMediaListener is called again.
        listener = null;
    }

    /**
     * Replaces the contents in place, so lists obtained earlier from getPublishMedia see the new
     * items. This list is the base for the next processGridView diff.
     */
    public void updateMediaList(List<Photo> photos){
        publishMedia.clear();
        publishMedia.addAll(photos);
    }

    /**
     * Shallow copy: the new list holds the same element objects as originList.
     */
    public <T> List<T> copyMediaList(List<T> originList){
        List<T> list = new ArrayList<>();
        for (T t:originList){
            list.add(t);
        }
        return list;
    }

    /**
     * Receives processGridView's results: one call per removed or added item, or a single
     * processEditMedia call when the sizes match.
     */
    public interface  MediaUpdateCallback{
        void removeAddView();
        void addAddView();
        void removeMediaView(String path);
        void addMediaView(Photo photo);
        void processEditMedia(List<Photo> photos);

    }

    public interface MergedMediaCallback{
        void removeAddView();
        void addAddView();
    }
}
