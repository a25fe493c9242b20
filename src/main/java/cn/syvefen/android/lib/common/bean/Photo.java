/*
 * Serializable media item covering images, video, audio, emoji, TUYA and more, described both by a
 * MediaType and by an int itemType for list rows. Where the file lives depends on type. getPath
 * and getUri read the item's own path and uri for image, expression, audio and TUYA kinds, and
 * otherwise read through videoEntity. equals compares these resolved paths. The item also carries
 * selection and loading flags plus the sticker, filter and material data for ring camera posts.
 */
package cn.syvefen.android.lib.common.bean;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import java.io.Serializable;
import java.util.ArrayList;

public class Photo implements Serializable {

    /**
     * Kept apart from identity: equals ignores it and uses the resolved path instead.
     */
    private int id;

    private int width;
    private int height;
    @Deprecated
    public long data;
    public String path;
    public String uri;
    public long size;

    /**
     * Separate from mimeType below; each has its own getter and setter, and neither feeds the
     * other.
     */
    public String mineType;

    /**
     * Decides where getPath and getUri look. A null type counts as a non-image kind, so it reads
     * from videoEntity.
     */
    public MediaType type;
    public String mimeType;
    public VideoEntity videoEntity;

    public AudioEntity audioEntity;

    public long publishId;

    /**
     * 服务端时间，单位毫秒
     */
    public long date;

    public boolean isRingCamera;

    /*** 显示RecyclerView条目的类型*/
    public int itemType;
    /**
     * Values for itemType, which is independent of type: setting one never updates the other.
     */
    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;
    public static final int ITEM_TYPE_AUDIO = 2;
    public static final int ITEM_TYPE_CAMERA = 3;
    public static final int ITEM_TYPE_EMOJI = 4;
    public static final int ITEM_TYPE_SCRAWL = 5;
    public static final int ITEM_TYPE_CUSTOM = 6;

    /**
     * 是否选中该图片
     */
    public boolean isSelected = false;
    /**
     * 是否需要显示loading
     */
    public boolean showLoading;
    /**
     * 筛选某一项功能返回的oldPath不一致
     */
    public String oldPath;

    public String name;
/*************** ring camera***************/

    /**
     * 表情贴纸
     */
    public PostStickerBean postStickerBean;
    /**
     * 滤镜
     */
    public PostFilterBean postFilterBean;
    public String videoCoverUrl;

    public String jumpUrl;

    /**
     * 素材类型
     * lottie
     * H5
     */
    @RawRes
    public int lottieRes;
    /**
     * Drawable resource id, the counterpart of the raw lottieRes above; both are plain ints that
     * stay 0 until assigned.
     */
    @DrawableRes
    public int imageRes;
    public ArrayList<MaterialsInfo> materialsInfoList;

    /**
     * While type is still null, getPath ignores this path. For example, new
     * Photo("a.jpg").getPath() gives "" because there is no videoEntity, and it gives "a.jpg" only
     * after setType(MediaType.IMAGE).
     */
    public Photo(String path) {
        this(path, null);
    }

    public Photo(String path, String uri) {
        this.path = path;
        this.uri = uri;
    }

    /**
     * Compares resolved getPath values, not fields. An item whose path resolves to null equals
     * only itself. Two items that both resolve to "", such as untyped items without a videoEntity,
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo item = (Photo) o;
        return item.getPath() != null && item.getPath().equals(getPath());
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public AudioEntity getAudioEntity() {
        return audioEntity;
    }

    public void setAudioEntity(AudioEntity audioEntity) {
        this.audioEntity = audioEntity;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 废弃使用{@link #getUri()}
     */
    @Deprecated
    public long getData() {
        return data;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Deprecated
    public void setData(long data) {
        this.data = data;
    }

    /**
     * 图片、表情、音频、涂鸦取 path，其余取视频文件路径；为空时回退到 getUri()
     */
    public String getPath() {
        String path;
        if (type == MediaType.IMAGE || type == MediaType.EXPRESSION || type == MediaType.AUDIO || type == MediaType.TUYA) {
            path = this.path;
        } else {
            // A missing videoEntity gives "" here, which the empty check below replaces with
            // getUri().
            path = videoEntity == null ? "" : videoEntity.filePath;
        }

        // For example, a VIDEO item whose videoEntity has filePath "/v.mp4" returns "/v.mp4". An
        // IMAGE item with an empty path and uri "u1" returns "u1". The result is null when the
        // fallback uri is null.
        return TextUtils.isEmpty(path) ? getUri() : path;
    }

    /**
     * Returns the raw path field regardless of type, unlike getPath.
     */
    public String getOriginPath() {
        return path;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 图片、表情、音频、涂鸦取 uri，其余取视频文件 uri
     */
    public String getUri() {
        String uri;
        if (type == MediaType.IMAGE || type == MediaType.EXPRESSION || type == MediaType.AUDIO || type == MediaType.TUYA) {
            uri = this.uri;
        } else {
            // No fallback here, unlike getPath: a non-image item without videoEntity gives "", and
            // an image item with no uri gives null.
            uri = videoEntity == null ? "" : videoEntity.fileUri;
        }

        return uri;
    }

    /**
     * Lists id, dimensions, path, date, size, type and both entities; uri and the ring camera
     * fields are left out.
     */
    @Override
    public String toString() {
        return "Photo{" +
                "id=" + id +
                ", width=" + width +
                ", height=" + height +
                ", path='" + path + '\'' +
                ", data=" + date +
                ", size=" + size +
                ", type=" + type +
                ", videoEntity=" + videoEntity +
                ", audioEntity=" + audioEntity +
                '}';
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public MediaType getType() {
        return this.type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public boolean isRingCamera() {
        return this.isRingCamera;
    }

    public void setRingCamera(boolean ringCamera) {
        this.isRingCamera = ringCamera;
    }

    public boolean isTuyaImage() {
        return type == MediaType.TUYA;
    }
}
