/*
 * Backs a photo and video picker screen. loadData scans device media on a background thread
 * according to albumConfig.albumMode, orders the folders, and posts them to foldersLiveData and,
 * through showPhotos, the first folder's items to photosLiveData. Selection lives in the ordered
 * selectedPhotos list, which the limit, long-video and video-edit checks read, often through its
 * first element. The remaining methods route to camera, crop, edit and preview screens, carrying
 * the publishId, photoSource, material list and config. initParams should run before loadData so
 * the album mode, publishId and source it reads come from the launching bundle.
 */
package cn.syvefen.android.lib.photopicker.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MaterialsInfo
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.photopicker.R
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder
import cn.syvefen.android.lib.photopicker.event.EventTracks
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.lib.photopicker.manager.PhotoMediaScannerManager
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager
import cn.syvefen.android.lib.photopicker.ui.MatePhotoPreviewActivity
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils
import cn.syvefen.android.lib.photopicker.utils.VideoUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.widget.toast.MateToast

import com.yalantis.ucrop.UCrop

import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import java.io.File

class MatePhotoViewModel(app: Application) : RxViewModel(app) {
    /**
     * Filled only by initParams from the "key_default_select" extra; stays null when the extra is
     * absent.
     */
    var defaultSelectList: ArrayList<String>? = null
    /**
     * Set by jumpToCrop just before the crop screen starts, so the source path is still known when
     * that screen returns.
     */
    var originImagePath = ""
    /**
     * Replaced whole on every loadData call with the result of the scan for the current album
     * mode.
     */
    var photoFolderMap: MutableMap<String, PhotoFolder> = mutableMapOf()
    val foldersLiveData = MutableLiveData<List<PhotoFolder>>()
    val photosLiveData = MutableLiveData<List<Photo>>()
    /**
     * Grid contents: any synthetic camera, emoji and doodle entries first, then the shown folder's
     * photos, so positions here are offset by that synthetic count.
     */
    val photos = ArrayList<Photo>()
    /**
     * Order matters: the first element decides the long-video and first-video-edit rules in
     * isFirstSelectLongVideo, onVideoSelect and onHandleMaskClick.
     */
    val selectedPhotos = ArrayList<Photo>()
    var albumConfig = AlbumConfig()
    /**
     * Routing code read by the jump methods, e.g. 12 or 13 choose the card camera, 5 sets fromVote
     * and 4 sets doodle source 1.
     */
    var photoSource = 0
    /**
     * Zero means none; loadData only stamps photos when it is above zero.
     */
    var publishId: Long = 0
    var materialsInfoList: ArrayList<MaterialsInfo>? = null

    /**
     * The empty check only short-circuits; contains gives the same answer on an empty list.
     */
    fun isPhotoSelect(photo: Photo): Boolean {
        if (selectedPhotos.isEmpty()) {
            return false
        }
        return selectedPhotos.contains(photo)
    }

    fun selectCount() = selectedPhotos.size

    //是否到达最大选择数
    fun isMaxLimit() = selectCount() >= albumConfig.maxSelectNum


    /**
     * Returns -1 when no folders are loaded, otherwise the size of albumConfig.photoOptions, read
     * before the insert. After showPhotos filled it with, say, the camera and doodle entries, the
     * result is 2, the synthetic offset a caller can use for the new photo's grid position.
     */
    fun addItem(photo: Photo): Int {
        val list = foldersLiveData.value
        if (ListUtils.isEmpty(list)) {
            return -1
        }
        val size = albumConfig.photoOptions?.size ?: 0
        if (list!!.isNotEmpty()) {
            if (list[0].photoList == null) {
                list[0].photoList = mutableListOf()
            }
            // Only the first folder gets the new photo, at its head; the photos list itself is not
            // rebuilt here.
            list[0].photoList.add(0, photo)
        }
        // Asks the media scanner to index the new file so later scans list it too.
        PhotoMediaScannerManager.instance(CornerStone.getContext()).scanFile(photo.path)
        return size
    }

    fun selectPhoto(data: Photo) {
        selectedPhotos.add(data)
    }

    fun unSelectPhoto(data: Photo) {
        selectedPhotos.remove(data)
    }

    /**
     * Clamps a miss to 0, so an unselected photo and the first selected photo both give 0.
     */
    fun selectPosition(data: Photo) = selectedPhotos.indexOf(data).let {
        if (it < 0) 0 else it
    }

    /**
     * The folder photos without synthetic entries; set only when the shown folder is non-empty,
     * otherwise it keeps its previous value.
     */
    var realPhotos: List<Photo>? = null


    /**
     * Rebuilds the grid list from scratch and publishes it; the synthetic entries are told apart
     * by itemType 3, 4 and 5.
     */
    fun showPhotos(folder: PhotoFolder) {
        photos.clear()
        val itemList = mutableListOf<Photo>()
        // The first call stores this call's itemList as photoOptions; since the entries are added
        // to the same list afterwards, photoOptions ends up holding them, which is what addItem
        // counts.
        if (albumConfig.photoOptions == null) {
            albumConfig.photoOptions = itemList
        }
        if (albumConfig.showCamera) {
            val photo = Photo("custom_open_camera")
            photo.itemType = 3
            itemList.add(photo)
        }
        if (albumConfig.showEmoji) {
            val photo = Photo("custom_expression_add")
            photo.itemType = 4
            itemList.add(photo)
        }
        if (albumConfig.showScrawl) {
            val photo = Photo("custom_open_tuya")
            photo.itemType = 5
            itemList.add(photo)
        }
        photos.addAll(itemList)
        if (!ListUtils.isEmpty(folder.photoList)) {
            photos.addAll(folder.photoList)
            realPhotos = folder.photoList
            // Shares the real photo list with the picker manager singleton for other screens to
            // read.
            PhotoPickerManager.instance().allPhotoList = realPhotos
        }
        photosLiveData.value = photos
    }

    /**
     * Must be called on the main thread context that owns the LiveData; the scan runs on the
     * background scheduler and results are delivered back on the main thread.
     */
    fun loadData(context: Context) {
        register(Flowable.create<List<PhotoFolder>>({ emitter ->
            photoFolderMap = when (albumConfig.albumMode) {
                // Modes 0, 1, 3 and 5 differ only in the two flags passed to the same folder scan;
                // modes 2 and 4 scan video only.
                0 -> PhotoUtils.getAllPhotoFolder(context, true, true)
                1 -> PhotoUtils.getAllPhotoFolder(context, false, true)
                2 -> PhotoUtils.getAllVideoFolder(context)
                3 -> PhotoUtils.getAllPhotoFolder(context, false, false)
                4 -> {
                    // Mode 4 keeps only mp4 and mov files within the configured duration range and
                    // under maxFileSize.
                    PhotoUtils.getRangeVideoFiles(
                        context,
                        albumConfig.videoMinDuration, albumConfig.videoMaxDuration,
                        listOf("mp4", "mov"), albumConfig.maxFileSize
                    )
                }
                5 ->
                    PhotoUtils.getAllPhotoFolder(context, true, false)
                else -> {
                    // Unknown mode values fall back to the same scan as mode 0.
                    PhotoUtils.getAllPhotoFolder(context, true, true)
                }
            }

            // camera roll and video folders go first
            val list = mutableListOf<PhotoFolder>()
            photoFolderMap.keys.forEach {
                photoFolderMap[it]?.let { folder ->
                    if (TextUtils.equals("相机胶卷", it) || TextUtils.equals("视频", it)) {
                        // Each matched folder is inserted at index 0, so if both names are present
                        // the one met later in map iteration ends up first.
                        list.add(0, folder)
                    } else {
                        list.add(folder)
                    }
                }
            }
            // Emits exactly one list and completes, so onNext runs once per load.
            emitter.onNext(list)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<List<PhotoFolder>>() {
                override fun onNext(t: List<PhotoFolder>) {
                    if (t.isNotEmpty()) {
                        val photoList = t[0].photoList
                        // Stamps the publish id only on the first folder, the one about to be
                        // shown.
                        if (publishId > 0) {
                            if (photoList.isNotEmpty()) {
                                photoList.forEach {
                                    it.publishId = publishId
                                }
                            }
                        }
                        // The first folder is the default view; showPhotos runs before
                        // foldersLiveData is set, so observers see photos first.
                        showPhotos(t[0])
                    } else {
                        // An empty scan publishes null rather than an empty list, the same signal
                        // onError gives.
                        photosLiveData.value = null
                    }
                    foldersLiveData.value = t
                }

                override fun onComplete() {
                }

                // On failure both LiveData values become null and the stack trace is logged as a
                // warning.
                override fun onError(t: Throwable?) {
                    photosLiveData.value = null
                    foldersLiveData.value = null
                    SLogApi.w("PhotoPicker", "load photo error:" + Log.getStackTraceString(t))
                }
            })
        )
    }

    fun initParams(bundle: Bundle) {
        // A config in the bundle wins and is also pushed into the picker manager; without one the
        // manager's current config is reused.
        albumConfig =
            ((bundle.getSerializable("album_config") as? AlbumConfig)?.apply {
                PhotoPickerManager.instance().setPhotoPickerConfig(this)
            } ?: PhotoPickerManager.instance().photoPickerConfig)
        // Missing int and long extras read as 0, so an absent publish id means no stamping in
        // loadData.
        photoSource = bundle.getInt("key_photo_source")
        publishId = bundle.getLong("key_publish_id")
        materialsInfoList =
            bundle.getSerializable("material_info_key") as ArrayList<MaterialsInfo>?
        defaultSelectList =
            bundle.getSerializable("key_default_select") as ArrayList<String>?

    }

    /**
     * Only the first selected item is checked, so a long video anywhere else in the list does not
     * count.
     */
    fun isFirstSelectLongVideo(): Boolean {
        if (selectedPhotos.isNullOrEmpty()) {
            return false
        }
        return PhotoUtils.isLongVideo(selectedPhotos[0])
    }

    fun getPhoto(position: Int): Photo? {
        if (position < 0 || position >= photos.size) {
            return null
        }
        return photos[position]
    }

    fun clearSelect() {
        selectedPhotos.clear()
    }

    /**
     * Does nothing while a voice chat is active; otherwise the camera opens only after the
     * native-library check callback runs.
     */
    fun jumpToCamera(activity: Activity) {
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return
        }
        StableSolibUtils.shouldDownloadSo(activity, true) {
            EventTracks.trackPublishTakePhoto()
            // Both branches give the selection count, so index is where the new capture will go
            // after existing picks.
            val maxIndex =
                if (ListUtils.isEmpty(selectedPhotos)) 0 else selectedPhotos.size
            // Sources 12 and 13 use the card camera route; every other source uses the publish
            // camera, both with request code 2021 for onActivityResult.
            if (photoSource == 13 || photoSource == 12) {
                RingRouter.instance().build("/camera/cardCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", maxIndex)
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigate(2021, activity)
            } else {
                RingRouter.instance().build("/camera/publishCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", maxIndex)
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigate(2021, activity)
            }
        }
    }

    /**
     * Same chat guard and native-library gate as jumpToCamera, but navigates without a request
     * code, so no result comes back here.
     */
    fun jumpToExpressionCamera(activity: Activity) {
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return
        }
        StableSolibUtils.shouldDownloadSo(activity, true) {
            EventTracks.trackPublishRecordEmotion()
            RingRouter.instance().build("/camera/takeExpression")
                .withString("saveImg", "PUBLISH_PHOTO")
                .withBoolean("fromVote", photoSource == 5)
                .navigate()
        }
    }

    fun unSelectPhoto(data: List<Photo>) {
        selectedPhotos.removeAll(data)
    }

    fun selectPhoto(data: List<Photo>) {
        selectedPhotos.addAll(data)
    }

    /**
     * Replaces the selection with the given list; null leaves it empty.
     */
    fun updateSelectPhoto(list: List<Photo>?) {
        selectedPhotos.clear()
        list?.let { selectedPhotos.addAll(it) }

    }

    fun jumpToScrawl(activity: Activity) {
        EventTracks.trackClickPostPublish_RecordDoodle()
        RingRouter.instance().build("/tool/tuyaActivity")
            .withInt("source", if (photoSource == 4) 1 else 0)
            .navigate()

    }


    /**
     * Returns false when the tap was consumed by opening the video editor, true when the caller
     * should go on and select. Example: with firstVideoEdit on and an image already first in the
     * selection, tapping a video yields false for isFirstVideoEdit and returns true.
     */
    fun onVideoSelect(data: Photo): Boolean {
        val isFirstVideoEdit = if (selectedPhotos.isNotEmpty()) {
            (selectedPhotos.first().type == MediaType.VIDEO) && albumConfig.firstVideoEdit
        } else {
            albumConfig.firstVideoEdit
        }
        if (isFirstVideoEdit && data.type == MediaType.VIDEO) {
            //进入视频编辑页
            RingRouter.instance().build("/edit/commonEditActivity")
                .withString("path", data.path)
                .withString("type", "video")
                .withLong("publicId", publishId)
                .withInt("source", photoSource)
                .withBoolean("fromVote", false)
                .withBoolean("needShowClip", true)
                .withBoolean("fromChat", false)
                .withBoolean("fromPreview", true)
                .withSerializable("material_info_key", materialsInfoList)
                .navigate()
            return false
        }
        return true
    }

    /**
     * Logs the edit click, then opens the clip screen for videos or the common editor for images;
     * index is -1 when the photo is not selected.
     */
    fun onEditClick(data: Photo) {
        val map = mutableMapOf<String, Any>("EditSource" to "1")
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ImageVideoEdit_clk", map)
        if (data.type == MediaType.VIDEO) {
            RingRouter.instance().build("/edit/videoClipActivity")
                .withString("videoFilePath", data.path)
                .withInt("source", photoSource)
                .withInt("index", selectedPhotos.indexOf(data))
                .withLong("publicId", if (data.publishId != 0L) data.publishId else publishId)
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig)
                .navigate()
        } else {
            RingRouter.instance().build("/edit/commonEditActivity")
                .withString("path", data.path)
                .withString("type", "image")
                .withInt("source", photoSource)
                .withBoolean("fromVote", false)
                .withBoolean("fromChat", false)
                .withBoolean("fromPreview", true)
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig)
                .navigate()
        }
    }


    /**
     * Only shows toasts; it never changes the selection. Checks run in order: unavailable item,
     * selection limit, per-video config check, long video already first in the selection, then
     * tapped item is a long video, and the first one that applies decides the message.
     */
    fun onHandleMaskClick(isSelect: Boolean, data: Photo?) {
        if (!isSelect) {
            MateToast.showToast("多媒体不可用~")
            return
        } else {
            selectCount()
            if (isMaxLimit()) {
                MateToast.showToast(
                    context.getString(R.string.max_select_media_limit, albumConfig.maxSelectNum)
                )
                return
            } else {
                data?.let {
                    if (VideoUtil.checkVideoToast(albumConfig, it)) {
                        return
                    }
                }
                if(selectedPhotos.isNotEmpty() && PhotoUtils.isLongVideo(selectedPhotos[0])){
                    // Passes 30 as the format argument of the duration message.
                    MateToast.showToast(context.getString(R.string.video_duration_more_15s, 30))
                    return
                }
                if (PhotoUtils.isLongVideo(data)) {
                    MateToast.showToast(
                        context.getString(R.string.max_select_media_limit, albumConfig.maxSelectNum)
                    )
                }
            }
        }
    }

    /**
     * HEIC images are refused before any crop state is touched.
     */
    fun jumpToCrop(activity: Activity, photo: Photo) {
        if (PhotoUtils.isHeic(photo)) {
            MateToast.showToast("此图片暂不支持裁剪哦~")
            return
        }
        originImagePath = photo.path
        val destinationUri =
            Uri.fromFile(File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg"))
        val path = photo.path
        // Content URIs are passed through as parsed; plain paths are wrapped as file URIs.
        val uri = if (PathHelper.isContentUri(path)) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }

        val uCrop = UCrop.of(uri, destinationUri)
        uCrop.useSourceImageAspectRatio()
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(false)
        // Ratio codes map to fixed aspect ratios; code 1 means square. A code with no branch, e.g.
        // 9, sets no ratio, so the source image ratio from useSourceImageAspectRatio stays.
        if (albumConfig.photoCropRatio != 1) {
            when (albumConfig.photoCropRatio) {
                2 -> options.withAspectRatio(1f, 1f)
                3 -> options.withAspectRatio(4f, 3f)
                8 -> options.withAspectRatio(3f, 2f)
                5 -> options.withAspectRatio(16f, 9f)
                7 -> options.withAspectRatio(2f, 3f)
                4 -> options.withAspectRatio(3f, 4f)
                6 -> options.withAspectRatio(9f, 16f)

            }
        } else {
            options.withAspectRatio(1f, 1f)
        }
        options.setShowAspect(false)
        options.setShowReduction(false)
        options.setShowRotate(false)
        options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary))
        options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary))
        options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary))
        uCrop.withOptions(options)
        uCrop.start(activity)
    }


    /**
     * Opens the preview with request code 1024 and only the tapped photo as its list; the index
     * comes from realPhotos, is 0 when that is null and -1 when the photo is not in it.
     */
    fun jumpToMediaPreView(
        activity: Activity,
        data: Photo,
        rect: Rect
    ) {
        val intent = Intent(activity, MatePhotoPreviewActivity::class.java).apply {
            putExtra(
                "key_photo_index",
                realPhotos?.indexOf(data) ?: 0
            )
            putExtra("key_start_rect", rect)
            putExtra("key_all_photo", arrayListOf(data))
            // Passes the live selection list so the preview starts with the current picks marked.
            putExtra("key_default_select", selectedPhotos)
            putExtra("key_photo_source", photoSource)
            putExtra("key_publish_id", publishId)
            putExtra("album_config", albumConfig)
            putExtra("material_info_key", materialsInfoList)
        }
        activity.startActivityForResult(intent, 1024)
    }

}
