/*
 * Backs a photo and video picker screen by reading launch arguments into an AlbumConfig, loading
 * media folders on an IO thread according to albumConfig.albumMode, and publishing the results
 * through foldersLiveData and photosLiveData. loadData sorts the folders, stamps publishId onto
 * the first folder's items, and hands that folder to showPhotos, which places shortcut tiles
 * before the real media. Selection state lives in the PhotoPickerManager singleton: this class
 * reads it for count limits and long-video rules, and writes the active config and the full media
 * list into it. The jump methods open the camera, crop, preview, doodle and edit screens, passing
 * along photoSource, publishId and materialsInfoList. initParams should run before loadData,
 * because albumMode and publishId shape what gets loaded.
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
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils
import cn.syvefen.android.lib.photopicker.utils.VideoUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.yalantis.ucrop.UCrop
import app.rx.MainThreadScheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import app.schedulers.RxSchedulers2

class MateAlbumViewModel(app: Application) : RxViewModel(app) {
    /**
     * Replaced in initParams by the bundle's config or by the singleton's config, so this default
     * only applies if initParams is never called.
     */
    var albumConfig: AlbumConfig = AlbumConfig()
    /**
     * Picks routes and flags elsewhere: 12 or 13 opens the card camera, 4 sets the doodle source
     * to 1, and 1 turns on key_use_new_edit for image edits.
     */
    var photoSource = 0
    /**
     * When greater than 0, loadData copies this onto every item of the first folder; 0 means no id
     * is stamped.
     */
    var publishId = 0L
    var materialsInfoList: ArrayList<MaterialsInfo>? = null

    /**
     * 裁剪前的原图路径
     */
    var originImagePath: String = ""
    /**
     * Replaced on the IO thread in loadData; the folder list order follows this map's key
     * iteration order.
     */
    var photoFolderMap: Map<String, PhotoFolder> = LinkedHashMap()
    /**
     * Set on the main thread after loading; set to null when loading fails.
     */
    val foldersLiveData = MutableLiveData<List<PhotoFolder>>()

    /**
     * Grid content, shortcut tiles included; it holds the same `photos` instance that showPhotos
     * rebuilds.
     */
    val photosLiveData = MutableLiveData<List<Photo>>()


    /**
     * 全部的真实图片
     */
    var realPhotos: List<Photo>? = null


    /**
     * 所有图片
     */
    val photos: ArrayList<Photo> = arrayListOf()


    /**
     * Puts a newly captured photo at the head of the first folder and returns the number of
     * entries in photoOptions, so the caller can offset the grid position. For example, with
     * camera and emoji tiles shown, it returns 2. It returns -1 when no folders are loaded, and it
     * does not touch photos or photosLiveData.
     */
    fun addItem(photo: Photo): Int {
        val folders = foldersLiveData.value
        if (ListUtils.isEmpty(folders)) return -1
        val count = albumConfig.photoOptions?.size ?: 0
        if (folders!!.isNotEmpty()) {
            // photoList can be null for folders built without items, so one is created before
            // inserting.
            if (folders[0].photoList == null) folders[0].photoList = arrayListOf()
            folders[0].photoList.add(0, photo)
        }

        // Asks the media scanner to index the new file, so later folder queries include it.
        PhotoMediaScannerManager.instance(CornerStone.getContext()).scanFile(photo.path)
        return count
    }

    /**
     * Indexes into `photos`, which begins with the shortcut tiles; an index outside 0 until size
     * returns null.
     */
    fun getPhoto(position: Int): Photo? {
        if (position < 0 || position >= photos.size) return null
        return photos[position]
    }


    /**
     * A config in the bundle wins and is pushed into the singleton; otherwise the singleton's
     * existing config is adopted. Missing extras leave photoSource and publishId at 0.
     */
    fun initParams(bundle: Bundle) {
        (bundle.getSerializable("album_config") as? AlbumConfig)?.apply {
            albumConfig = this
            PhotoPickerManager.instance().photoPickerConfig = albumConfig
        } ?: PhotoPickerManager.instance().photoPickerConfig.apply { albumConfig = this }

        photoSource = bundle.getInt("key_photo_source")
        publishId = bundle.getLong("key_publish_id")
        materialsInfoList =
            bundle.getSerializable("material_info_key") as java.util.ArrayList<MaterialsInfo>?
    }

    /**
     * 是否首次选择长视频
     */
    fun isFirstSelectLongVideo(selectPhotos: List<Photo>): Boolean {
        // Only the first selected item is checked; an empty list gives false.
        if (ListUtils.isEmpty(selectPhotos)) return false
        return PhotoUtils.isLongVideo(selectPhotos[0])
    }

    fun jumpToCamera(activity: Activity) {
        // Does nothing while a voice call is active, without showing any message.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return
        }
        // The navigation runs in the callback, so it happens only once the library check lets it
        // proceed.
        StableSolibUtils.shouldDownloadSo(activity, true) {
            EventTracks.trackPublishTakePhoto()
            // Passes how many items are already selected, or 0 when the selection is null or
            // empty.
            val index = if (ListUtils.isEmpty(PhotoPickerManager.instance().selectedPhotos)) 0
            else PhotoPickerManager.instance().selectedPhotos.size
            // Both camera routes use request code 2021; the result comes back to the given
            // activity.
            if (photoSource == 13 || photoSource == 12) {
                //卡片相机
                RingRouter.instance().build("/camera/cardCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", index)
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigate(2021, activity)
            } else {
                RingRouter.instance().build("/camera/publishCameraActivity")
                    .withInt("type", 1)
                    .withInt("takeType", 0)
                    .withLong("publishId", publishId)
                    .withInt("index", index)//已选择数量
                    .withInt("sourceFrom", 1000)
                    .withInt("fromFunction", photoSource)
                    .withBoolean("photo2VideoSelected", albumConfig.photo2VideoSelected)
                    .withSerializable("material_info_key", materialsInfoList)
                    .navigate(2021, activity)
            }
        }

    }

    fun jumpToCrop(activity: Activity, photo: Photo) {
        // HEIC images are turned away with a toast before any state changes.
        if (PhotoUtils.isHeic(photo)) {
            MateToast.showToast("此图片暂不支持裁剪哦~")
            return
        }

        // Kept so the caller can connect the cropped output back to the source photo.
        originImagePath = photo.path
        // Content URIs are parsed as they are; plain file paths are wrapped as file URIs.
        val sourceUri = if (PathHelper.isContentUri(photo.path))
            Uri.parse(photo.path) else Uri.fromFile(File(photo.path))
        // A timestamp in milliseconds names the output file, so repeated crops write to separate
        // files in the cache directory.
        val destinationUri = Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.jpg"))
        val uCrop = UCrop.of(sourceUri, destinationUri)
        uCrop.useSourceImageAspectRatio()
        val options = UCrop.Options()
        // Freestyle cropping is off, so the user cannot change the frame ratio chosen below.
        options.setFreeStyleCropEnabled(false)
        val ratio = albumConfig.photoCropRatio
        when (ratio) {
            1 -> {
                //1:1
                options.withAspectRatio(1f, 1f)
            }
            2 -> {
                //1:1
                options.withAspectRatio(1f, 1f)
            }
            3 -> {
                //4:3
                options.withAspectRatio(4f, 3f)
            }
            4 -> {
                //3:4
                options.withAspectRatio(3f, 4f)
            }

            5 -> {
                //16:9 横
                options.withAspectRatio(16f, 9f)
            }
            6 -> {
                //9:16 竖
                options.withAspectRatio(9f, 16f)
            }
            7 -> {
                //2:3 竖
                options.withAspectRatio(2f, 3f)
            }
            8 -> {
                //3:2 横
                options.withAspectRatio(3f, 2f)
            }
        }
        options.setShowAspect(false)//中间比例标识
        options.setShowReduction(false)//裁剪和拖动按钮
        options.setShowRotate(false)//旋转按钮
        options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary))
        options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary))
        options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary))
        uCrop.withOptions(options)
        uCrop.start(activity)
    }

    /**
     * Uses the same call check and library gate as jumpToCamera; here the activity is only used
     * for that gate.
     */
    fun jumpToExpressionCamera(activity: Activity) {
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return
        }
        StableSolibUtils.shouldDownloadSo(activity, true) {
            EventTracks.trackPublishRecordEmotion()
            RingRouter.instance().build("/camera/takeExpression")
                .withString("saveImg", "PUBLISH_PHOTO")
                .navigate()
        }
    }

    /**
     * Opens the preview with a single photo and request code 1024. The index is the photo's
     * position in realPhotos: -1 when the photo is not found there, and 0 only when realPhotos is
     * null.
     */
    fun jumpToMediaPreView(activity: Activity, data: Photo, rect: Rect) {
        val intent = Intent(activity, PhotoPreviewActivity::class.java)
        intent.putExtra("key_photo_index", realPhotos?.indexOf(data)
            ?: 0)
        intent.putExtra("key_start_rect", rect)
        intent.putExtra("key_all_photo", arrayListOf(data))
        intent.putExtra("key_photo_source", photoSource)
        intent.putExtra("key_publish_id", publishId)
        intent.putExtra("album_config", albumConfig)
        intent.putExtra("material_info_key", materialsInfoList)
        activity.startActivityForResult(intent, 1024)
    }

    fun jumpToScrawl(activity: Activity) {
        // The doodle screen gets source 1 only when photoSource is 4, and 0 otherwise.
        EventTracks.trackClickPostPublish_RecordDoodle()
        RingRouter.instance().build("/tool/tuyaActivity")
            .withInt(
                "source",
                if (photoSource == 4) 1 else 0
            )
            .navigate()
    }

    /**
     * 加载数据
     */
    fun loadData(context: Context) {
        // Runs the folder query on an IO thread and delivers the result on the main thread; the
        // subscription is handed to register.
        register(
            Flowable.create<List<PhotoFolder>>(
                { source ->
                    photoFolderMap = when (albumConfig.albumMode) {
                        // Modes 0 and any unlisted value make the same call, mode 2 loads video
                        // folders, and mode 4 keeps only mp4 and mov files within the configured
                        // duration and size limits.
                        0 -> PhotoUtils.getAllPhotoFolder(
                            context,
                            true,
                            true
                        )
                        1 -> PhotoUtils.getAllPhotoFolder(
                            context,
                            false,
                            true
                        )
                        2 -> PhotoUtils.getAllVideoFolder(context)
                        3 -> PhotoUtils.getAllPhotoFolder(
                            context,
                            false,
                            false
                        )
                        4 -> PhotoUtils.getRangeVideoFiles(
                            context,
                            albumConfig.videoMinDuration,
                            albumConfig.videoMaxDuration,
                            listOf("mp4", "mov"), albumConfig.maxFileSize
                        )

                        5 -> PhotoUtils.getAllPhotoFolder(
                            context,
                            true,
                            false
                        )
                        else -> PhotoUtils.getAllPhotoFolder(
                            context,
                            true,
                            true
                        )
                    }
                    //排序
                    val list: MutableList<PhotoFolder> = arrayListOf()
                    // Folders named "相机胶卷" or "视频" are moved to the front, and all others keep map
                    // order. For example, keys [A, 相机胶卷, B] become [相机胶卷, A, B]; if both special
                    // folders exist, the one iterated later ends up first.
                    photoFolderMap.keys.forEach { folderName ->
                        photoFolderMap[folderName]?.let {
                            if (TextUtils.equals("相机胶卷", folderName)
                                || TextUtils.equals("视频", folderName)
                            ) {
                                list.add(0, it)//放到第一个
                            } else {
                                list.add(it)
                            }
                        }
                    }
                    // Emits exactly one list, then completes.
                    source.onNext(list)
                    source.onComplete()
                },
                BackpressureStrategy.BUFFER
            )
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<List<PhotoFolder>>() {

                    override fun onNext(data: List<PhotoFolder>) {
                        // With no folders, the grid is set to null but foldersLiveData still
                        // receives the empty list; `photos` itself is not cleared.
                        if (data.isEmpty()) {
                            photosLiveData.value = null
                        } else {
                            val photos = data[0].photoList
                            // Only the first folder's items get the publish id, because that
                            // folder is the one shown by default.
                            if (publishId > 0) {
                                if (photos.isNotEmpty()) {
                                    for (item in photos) {
                                        item.publishId = publishId
                                    }
                                }
                            }
                            showPhotos(data[0])
                        }
                        foldersLiveData.value = data

                    }

                    // On failure, both LiveData are cleared to null and the stack trace is logged.
                    override fun onError(t: Throwable?) {
                        photosLiveData.value = null
                        foldersLiveData.value = null
                        SLogApi.w("PhotoPicker", "load photo error:" + Log.getStackTraceString(t))
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Logs an edit-click analytics event with EditSource "1", then routes videos to the clip
     * screen and everything else to the image editor.
     */
    fun onEditClick(data: Photo) {
        val customDataMap = HashMap<String, Any>()
        customDataMap["EditSource"] = "1"
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "PostPublish_ImageVideoEdit_clk", customDataMap)
        // The index sent to the video clip screen is the photo's position in the current
        // selection, or -1 if it is not selected. publicId falls back to the view model's
        // publishId when the photo's own id is 0.
        if (data.type === MediaType.VIDEO) {
            //视频编辑
            RingRouter.instance().build("/edit/videoClipActivity").withString(
                "videoFilePath",
                data.path
            ).withInt("source", photoSource)
                .withInt(
                    "index",
                    PhotoPickerManager.instance().selectedPhotos.indexOf(data)
                )
                .withLong("publicId", if (data.publishId == 0L) publishId else data.publishId)
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig).navigate()
        } else {
            //图片编辑
            RingRouter.instance().build("/edit/commonEditActivity").withString("path", data.path)
                .withString("type", "image")
                .withInt("source", photoSource).withBoolean("fromVote", false)
                .withBoolean("fromChat", false)
                .withBoolean("fromPreview", true)
                .withInt("originWidth", data.width)
                .withInt("originHeight", data.height)
                .withBoolean("key_use_new_edit", photoSource == 1)
                .withSerializable("material_info_key", materialsInfoList)
                .withSerializable("album_config", albumConfig).navigate()
        }

    }

    /**
     * @param open 是否开启
     */
    fun onHandleMaskClick(open: Boolean, photo: Photo?) {
        var toastMsg: String? = null
        if (!open) {
            toastMsg = "多媒体不可用~"
        } else {
            //判断是否到达最大值
            val maxSelectMediaCount = albumConfig.maxSelectNum
            if (PhotoPickerManager.instance()
                    .selectPhotoCount >= maxSelectMediaCount
            ) {
                // context here is the one provided by the base class.
                toastMsg = context.getString(R.string.max_select_media_limit, maxSelectMediaCount)
            } else {
                if (photo != null && VideoUtil.checkVideoToast(
                        albumConfig,
                        photo
                    )
                ) return

                //已选中的第一个是长视频时，不允许再选其他
                if (PhotoPickerManager.instance().selectPhotoCount > 0) {
                    val previouslySelectedPhotos =
                        PhotoPickerManager.instance().selectedPhotos
                    if (previouslySelectedPhotos.isNotEmpty() && isFirstSelectLongVideo(
                            previouslySelectedPhotos
                        )
                    ) {
                        // 提示用户不能选择视频之外的元素
                        MateToast.showToast(context.getString(R.string.video_duration_more_15s, 30))
                        return
                    }
                }

                if (PhotoUtils.isLongVideo(photo)) {
                    toastMsg = context.getString(R.string.max_select_media_limit, maxSelectMediaCount)
                } else {
                    return
                }
            }
        }
        MateToast.showToast(toastMsg)
    }

    /**
     * Returns false when it has sent a video straight to the editor, and true when the caller
     * should go on with normal selection. Edit-first applies when firstVideoEdit is on and the
     * selection is null, empty, or starts with a video. For example, with firstVideoEdit true and
     * an image already selected, it returns true.
     */
    fun onVideoSelect(data: Photo): Boolean {
        val selectedPhotos = PhotoPickerManager.instance()
            .selectedPhotos

        val chooseFirst =
            selectedPhotos?.let {
                if (it.isEmpty())
                    albumConfig.firstVideoEdit
                else
                    it.first().type == MediaType.VIDEO && albumConfig.firstVideoEdit
            } ?: albumConfig.firstVideoEdit

        return if (chooseFirst && data.type === MediaType.VIDEO) {
            //去编辑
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
            false
        } else {
            true
        }
    }


    /**
     * 展示相册的图片列表
     */
    fun showPhotos(folder: PhotoFolder) {
        // `photos` is rebuilt from scratch each call, shortcut tiles first and then the folder's
        // media.
        photos.clear()

        val option: MutableList<Photo> = arrayListOf()
        // photoOptions is assigned only when it is null, and it receives the same list that is
        // filled below, so it ends up holding the tiles; a config that already has options keeps
        // them unchanged.
        if (albumConfig.photoOptions == null) {
            albumConfig.photoOptions = option
        }

        if (albumConfig.showCamera) {
            // These tiles are markers rather than media: itemType 3, 4 and 5 tell the camera,
            // emoji and doodle entries apart.
            val photo = Photo("custom_open_camera")
            photo.itemType = 3
            option.add(photo)
        }

        if (albumConfig.showEmoji) {
            val photo = Photo("custom_expression_add")
            photo.itemType = 4
            option.add(photo)
        }

        if (albumConfig.showScrawl) {
            val photo = Photo("custom_open_tuya")
            photo.itemType = 5
            option.add(photo)
        }

        photos.addAll(option)

        // An empty folder leaves realPhotos and the singleton's list as they were from an earlier
        // folder.
        if (!ListUtils.isEmpty(folder.photoList)) {
            photos.addAll(folder.photoList)
            realPhotos = folder.photoList
            PhotoPickerManager.instance().allPhotoList = realPhotos
        }

        // Posts the same mutable `photos` instance, so later clears are visible to anyone holding
        // the value.
        photosLiveData.value = photos
    }
}
