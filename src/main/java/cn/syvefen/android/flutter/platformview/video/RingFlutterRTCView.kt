/*
 * Hosts a native video surface inside a Flutter screen and relays calls made on its per-view
 * method channel. When Flutter asks for the view, the creation arguments choose between two views.
 * One is a local capture view, which is set up by sending a canvas call through this object's own
 * handler. The other is a texture bound to a remote user's stream. Screenshot, screenshot-to-file,
 * resize and dispose calls are handled here; all other calls go, with the local view, to the
 * avatar or RTC plugin depending on the scene.
 */
package cn.syvefen.android.flutter.platformview.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.flutter.platformview.RingPlatformViewUtil
import cn.syvefen.android.flutter.plugins.RingAvatarPlugin
import cn.syvefen.android.flutter.plugins.rtc.RTCCallTypeEngine
import cn.syvefen.android.flutter.plugins.rtc.RingRTCPlugin
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import com.quarolor.slmediasdkandroid.SLMediaRecorder
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import org.json.JSONObject
import top.zibin.luban.Luban

class RingFlutterRTCView(
    private val context: Context,
    private val engine: FlutterEngine,
    private val id: Int?,
    private val args: Any?
) : PlatformView, MethodChannel.MethodCallHandler {
    /**
     * Created lazily by getView for the local canvas type. Its presence decides whether
     * screenshots are taken from the RTC plugin's recorder and whether dispose sends a destroy
     * call.
     */
    private var ringVideoPartyVideoView: SLMediaVideoView? = null
    /**
     * Created lazily for the remote canvas type. Screenshots of it are scaled to 300 by 300
     * pixels.
     */
    private var textureView: TextureView? = null

    /**
     * The Dart side must open rtc/surface_view_<id> for this same view; a null id gives the
     * literal suffix null.
     */
    private var methodChannel: MethodChannel =  MethodChannel(engine.dartExecutor.binaryMessenger, "rtc/surface_view_${id}")

    init {
        methodChannel.setMethodCallHandler(this)
    }

    /**
     * Adds 0.5 so positive values round to nearest, e.g. 100 dp at density 2.75 gives 275.5,
     * truncated to 275.
     */
    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * Expects args to be a map whose call entry holds an int type and a JSON params string
     * containing uid, channelId and scene. A missing key or failed cast is caught and, like an
     * unknown type, yields an empty plain View. Repeated calls return the view already built.
     */
    override fun getView(): View {
        try {
            val videoMap = (args as Map<String, Any>)["call"] as Map<String, Any>
            val type = videoMap["type"] as Int
            val paramsStr = videoMap["params"] as String
            val params = JSONObject(paramsStr)
            val uid = params.getInt("uid")
            params.getString("channelId")
            val scene = params.getString("scene")
            when (type) {
                RTCCallTypeEngine.kTypeSetLocalCanvas.ordinal -> {
                    if (ringVideoPartyVideoView == null) {
                        ringVideoPartyVideoView = SLMediaVideoView(context)
                        val jsonObj = JSONObject()
                        jsonObj.put("type", RTCCallTypeEngine.kTypeSetLocalCanvas.ordinal)
                        jsonObj.put("scene", scene)
                        // This type is not one of those handled inside onMethodCall, so the call
                        // falls through to the plugin chosen by scene, which receives the new
                        // view; the result is ignored.
                        onMethodCall(
                            MethodCall("call", jsonObj),
                            object : MethodChannel.Result {
                                override fun success(result: Any?) {}
                                override fun error(
                                    errorCode: String,
                                    errorMessage: String?,
                                    errorDetails: Any?
                                ) {
                                }

                                override fun notImplemented() {}
                            });
                    }
                    return ringVideoPartyVideoView!!
                }

                RTCCallTypeEngine.kTypeSetVideoPartyRemoteCanvas.ordinal -> {
                    if (textureView == null) {
                        textureView = TextureView(context)
                        RoomChatEngineManager.getInstance().setupRemoteVideoView(
                            uid.toString(),
                            textureView!!
                        )
                    }
                    return textureView!!
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return View(context)
    }

    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }


    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }


    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }

    /**
     * The destroy call carries no scene, so it always goes through the RTC plugin branch; a remote
     * texture alone sends nothing.
     */
    override fun dispose() {
        if (ringVideoPartyVideoView != null) {
            val jsonObj = JSONObject()
            jsonObj.put("type", RTCCallTypeEngine.kTypeDestroyMediaEngine.ordinal)
            onMethodCall(
                MethodCall("call", jsonObj),
                object : MethodChannel.Result {
                    override fun success(result: Any?) {}
                    override fun error(
                        errorCode: String,
                        errorMessage: String?,
                        errorDetails: Any?
                    ) {
                    }

                    override fun notImplemented() {}
                })
        }
        ringVideoPartyVideoView = null
        textureView = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("rtcViewDispose" == call.method) {
            // Unregistering the handler stops further channel calls from reaching a disposed view;
            // id must not be null here.
            RingPlatformViewUtil.dispose(engine, id!!)
            methodChannel.setMethodCallHandler(null)
            result.success(null)
            return
        }
        var scene = ""
        // The lambda reads scene only when invoked, so it sees the value taken from the call
        // arguments below; for other method names scene stays empty and the RTC plugin is used.
        val isSOAvatarPlugin = {
            scene == "treasure"
        }
        if ("call" == call.method) {
            scene = call.argument<String>("scene") ?: ""
            val type = call.argument<Int>("type")
            if (type != null && type == RTCCallTypeEngine.kTypeUploadScreenshots.ordinal) {
                // Tracks whether any upload was started, so with neither a recorder nor a texture
                // the caller still gets a null result.
                var uploading = false
                if (ringVideoPartyVideoView != null) {
                    (engine.plugins[RingRTCPlugin::class.java] as RingRTCPlugin).let {
                        it.mediaRecorder?.let { media -> uploading = true; uploadPic(media.takePhotoFromTexture(), result) }
                    }
                }
                textureView?.let { uploading = true; uploadPic(it.getBitmap(300, 300), result) }
                if (!uploading) result.success(null)
                return
            } else if (type != null && type == RTCCallTypeEngine.kTypeScreenshotsPath.ordinal) {

                val recorder: SLMediaRecorder?
                if (isSOAvatarPlugin()) {
                    recorder = (engine.plugins[RingAvatarPlugin::class.java] as RingAvatarPlugin).getMediaRecorder()
                } else {
                    recorder = (engine.plugins[RingRTCPlugin::class.java] as RingRTCPlugin).mediaRecorder
                }
                val bitmap = recorder?.takePhotoFromTexture()
                val saveDir = PathHelper.getCacheDir(CornerStone.getContext(), "/Temp").absolutePath
                // Each screenshot gets a new file in the Temp cache directory, named by the
                // current time in milliseconds, and that path is returned.
                val localPath = saveDir + "/" + System.currentTimeMillis() + ".png"
                FileUtils.saveBitmap(
                    bitmap,
                    localPath,
                    Bitmap.CompressFormat.PNG
                )
                result.success(localPath)
            } else if (type != null && type == RTCCallTypeEngine.kTypeUpdateRenderFrame.ordinal) {
                //设置视频视图大小
                val jsonData: String = call.argument<String>("params") ?: return
                SLogApi.e("RingFlutterRTCView", "kTypeUpdateRenderFrame json = null")
                // Width and height arrive in dp and are converted to pixels. The view size changes
                // only when both are positive, and a null view or null layout params leaves it
                // untouched.
                val jsonObject = JSONObject(jsonData)
                val width: Int =
                    dip2px(CornerStone.getContext(), jsonObject.getDouble("width").toFloat())
                val height: Int =
                    dip2px(CornerStone.getContext(), jsonObject.getDouble("height").toFloat())
                SLogApi.e(
                    "RingFlutterRTCView",
                    "kTypeUpdateRenderFrame width = $width , height = $height"
                )
                if (width > 0 && height > 0) {
                    ringVideoPartyVideoView?.layoutParams?.width = width
                    ringVideoPartyVideoView?.layoutParams?.height = height
                }
                return
            }
        }
        // In the treasure scene the avatar plugin only gets the local view bound. Otherwise the
        // RTC plugin receives the call, its result and the local view.
        if (isSOAvatarPlugin()) {
            (engine.plugins[RingAvatarPlugin::class.java] as RingAvatarPlugin).let {
                it.bindMediaVideoView(ringVideoPartyVideoView, true)
            }
        } else {
            (engine.plugins[RingRTCPlugin::class.java] as RingRTCPlugin).let {
                it.onMethodHandler(
                    call,
                    result,
                    ringVideoPartyVideoView,
                    true
                )
            }
        }
    }



    /**
     * Runs the file work and the upload on a new thread and posts each result to the main looper,
     * because Flutter requires channel results on the platform thread. The bitmap is saved,
     * compressed with Luban, and uploaded for an image URL; a failed step answers null.
     */
    private fun uploadPic(bitmap: Bitmap?, result: MethodChannel.Result) {
        Thread {
            val uri = RingVideoPartyManager.saveBitmapToFile(
                bitmap,
                context.applicationContext
            )
            if (uri != null) {
                val compressFile =
                    File(uri)
                if (compressFile.exists()) {
                    val lubanFile: File? = Luban.with(context.applicationContext).setFocusAlpha(true)
                        .ignoreBy(5).load(uri)
                        .get(uri)
                    if (lubanFile == null) {
                        Handler(Looper.getMainLooper()).post { result.success(null) }
                        return@Thread
                    }
                    // The uncompressed file goes once the compressed copy exists; the compressed
                    // one is deleted after the upload callback has posted its result.
                    FileHelper.deleteFile(compressFile)
                    QiNiuHelper.getUploadTokenNoLogin(
                        lubanFile.path, Media.IMAGE.name
                    ) { isSuccess, imgUrl, errorMsg ->
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            result.success(
                                if (isSuccess) {
                                    imgUrl
                                } else {
                                    null
                                }
                            )
                        }
                        FileHelper.deleteFile(lubanFile)
                    }
                    return@Thread
                }
            }
            // Reached when saving gave no path or the saved file does not exist.
            Handler(Looper.getMainLooper()).post { result.success(null) }
        }.start()
    }

}
