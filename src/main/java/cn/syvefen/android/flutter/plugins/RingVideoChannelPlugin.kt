/*
 * Gives Flutter a "chooseVideo" call that opens the album picker for one video and answers with
 * the chosen video as JSON. The handler reads the duration bounds and installs a one-shot confirm
 * listener on the album service. It then builds an AlbumConfig, shows a toast with the allowed
 * range and opens the picker from the top FlutterBoost activity. The Flutter result is answered
 * only inside that listener, so the reply arrives when the user confirms a selection, not when the
 * handler returns. The listener reads each video's rotation to correct its reported width and
 * height, and removes itself after replying.
 */
package cn.syvefen.android.flutter.plugins

import android.media.MediaMetadataRetriever
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.flutter.bean.FlutterSimpleVideo
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 视频选择插件
 */
class RingVideoChannelPlugin : FlutterPlugin {
    /**
     * Set in onAttachedToEngine; the handler attached there stays bound to this channel.
     */
    private var channel: MethodChannel? = null
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "ring_channel_video_selector")
        channel!!.setMethodCallHandler { call: MethodCall?, result: MethodChannel.Result ->
            when (call!!.method) {
                "chooseVideo" -> {
                    // The lookup may give null; then no listener is installed, but the picker
                    // below still opens.
                    val ringService = RingRouter
                        .instance().service(IRingAlbumService::class.java)
                    // Both bounds are in milliseconds and may be absent, giving null.
                    val minDuration = call.argument<Int>("minDuration")
                    val maxDuration = call.argument<Int>("maxDuration")
                    "chooseVideo：最小时长：$minDuration, 最大时长：$maxDuration"

                    if (ringService != null) { // 处理选择结果
                        // Installed before navigation so it is in place when the picker confirms;
                        // it captures this call's result.
                        ringService.setOnPhotoConfirmListener(object : OnPhotoConfirmListener {
                            // An empty selection is answered with an empty list; the listener
                            // is still cleared.
                            override fun onPhotoConfirm(photoList: List<Photo>) {
                                if (photoList.isNotEmpty()) {
                                    val videos: MutableList<FlutterSimpleVideo> =
                                        ArrayList()
                                    for (photo in photoList) {
                                        // Starts from the album's own size and mime type, with a
                                        // null mime type turned into "". These values stay if
                                        // metadata cannot be read or the rotation is not 90 or
                                        // 270.
                                        var video = FlutterSimpleVideo(
                                            photo.path,
                                            photo.height,
                                            photo.id.toString(),
                                            photo.width,
                                            photo.mineType ?: ""
                                        )
                                        // One retriever per video, always released in the finally
                                        // block below.
                                        val retriever = MediaMetadataRetriever()
                                        try {
                                            retriever.setDataSource(photo.path)

                                            val rotation =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                                            val height =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                            val width =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)

                                            "rotation: $rotation" + "width: $width" + "height: $height"


                                            // Rotation comes back as a string. At 90 or 270 the
                                            // frames are stored sideways, so the sizes are
                                            // swapped: a 1920x1080 encode with rotation "90" is
                                            // reported as width 1080, height 1920.
                                            if (rotation == "90" || rotation == "270") {
                                                // A null dimension becomes 0; a non-numeric one
                                                // throws, and the empty catch swallows it.
                                                video.height = width?.toInt() ?: 0
                                                video.width = height?.toInt() ?: 0
                                                "旋转视频，返回的宽高：${video.width}x${video.height}"
                                            }
                                        } catch (ignored: Exception) {
                                        } finally {
                                            // A failed release is ignored so the video is still
                                            // added.
                                            try {
                                                retriever.release()
                                            } catch (ignored: Exception) {
                                            }
                                        }

                                        videos.add(video)
                                    }
                                    // The whole list is sent as one JSON string, not as a channel
                                    // list.
                                    val raw = JsonUtils.toJson(videos)
                                    result.success(raw)
                                } else {
                                    result.success(JsonUtils.toJson(ArrayList<FlutterSimpleVideo>()))
                                }
                                // Cleared after replying, since a Result can be answered only once
                                // and a later confirm must not reach this one.
                                ringService.setOnPhotoConfirmListener(null)
                            }
                        })
                    }

                    // Single selection, with a top confirm button and preview of all items.
                    val config = AlbumConfig()
                    config.showTopConfirmButton = true
                    config.albumMode = 4
                    // Durations are passed on in milliseconds as Long; a missing bound becomes 0.
                    config.videoMaxDuration = 1L * (maxDuration ?: 0)
                    config.videoMinDuration = 1L * (minDuration ?: 0)
                    config.maxSelectNum = 1
                    config.isPreviewAllPhoto = true
                    // A missing minDuration or maxDuration is shown as 0. The toast shows whole
                    // seconds, so 15500 ms is shown as 15.
                    val second = (minDuration ?: 0) /1000
                    MateToast.showToast("仅支持本地${second}～${(maxDuration ?: 0)/1000}秒的视频上传哦～")
                    RingRouter
                        .instance()
                        .build("/album/mediaPicker")
                        .withInt(
                            "key_photo_source",
                            17
                        )
                        .withSerializable(
                            "album_config",
                            config
                        )
                        .navigate(
                            2021,
                            FlutterBoost.instance()
                                .topContainer
                                .contextActivity
                        )
                }

                else -> {
                    // Any method other than "chooseVideo" is reported back as not implemented.
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * Nothing is torn down here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

}
