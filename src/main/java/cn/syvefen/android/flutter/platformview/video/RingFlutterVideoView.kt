/*
 * Shows a TextureVideoPlayer as a Flutter platform view and drives it through its own method
 * channel, named after the view id. getView builds the player once: it reads the JSON string under
 * "params" in the "call" map of the creation arguments and starts playback. It then resumes and
 * pauses the player as the app enters and leaves the foreground, and binds the player to
 * RingPlayerPlugin. A later "call" message restarts playback with a new config. "ViewDispose"
 * stops the player, removes the lifecycle listener and releases the view through
 * RingPlatformViewUtil.
 */
package cn.syvefen.android.flutter.platformview.video

import android.app.Activity
import android.content.Context
import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.flutter.platformview.RingPlatformViewUtil
import cn.syvefen.android.flutter.plugins.player.RingPlayerPlugin
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import logging.Logger2
import org.json.JSONObject

/**
 * android视频播放器
 *
 */
class RingFlutterVideoView(private val context: Context, private val engine: FlutterEngine, private val id: Int?, private val args: Any?) : PlatformView, MethodChannel.MethodCallHandler {

    /**
     * The id is part of the channel name, so each view instance talks on a separate channel; a
     * null id gives the name "surface_view_null".
     */
    private val methodChannel: MethodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "surface_view_$id")
    /**
     * Created lazily in getView and cached there; dispose sets it back to null.
     */
    private var ringVideoView: TextureVideoPlayer? = null
    /**
     * Kept so that ViewDispose can remove the same listener instance that getView registered.
     */
    private var activityLifeListener: AppListenerHelper.ActivityLifeListener? = null

    init {
        methodChannel.setMethodCallHandler(this)
    }

    override fun getView(): View {
        try {
            // Flutter may call getView more than once, and returning the cached player keeps a
            // second player from being created and started.
            if (ringVideoView != null) {
                return ringVideoView!!
            }
            // The creation arguments must be a map whose "call" entry is a map holding an Int
            // "type" and a JSON string "params"; a missing key, a wrong type or bad JSON throws
            // and ends in the catch below.
            val hashMap = args as Map<String, Any>
            val map = hashMap["call"] as Map<String, Any>
            val type = map["type"] as Int
            val paramsJson = map["params"] as String
            val jsonObject = JSONObject(paramsJson)
            ringVideoView = TextureVideoPlayer(context)
            startVideoByConfig(jsonObject, ringVideoView)
            activityLifeListener = object : AppListenerHelper.ActivityLifeListener {
                override fun back2App(activity: Activity) {
                    ringVideoView?.resume()
                }

                override fun leaveApp(activity: Activity) {
                    ringVideoView?.pause()
                }

                override fun onAllActivityDestory(activity: Activity) {
                }
            }
            AppListenerHelper.addActivityLifeListener(activityLifeListener)
            (engine.plugins.get(RingPlayerPlugin::class.java) as RingPlayerPlugin).bindVideoView(ringVideoView)
            return ringVideoView!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When setup fails, an empty placeholder view is returned, so the platform view still has
        // something to show.
        return View(context)
    }

    private fun startVideoByConfig(jsonObj: JSONObject, ringVideoView: TextureVideoPlayer?) {
        // 添加播放的参数
        if (ringVideoView == null) {
            return
        }
        // resName is used only when resPath is empty, to find a raw resource by name.
        val requestKey = jsonObj.optString("resName")
        val isLoop = jsonObj.optBoolean("isLoop", false)
        // optString returns an empty string for a missing key, so the empty check below also
        // covers an absent resPath.
        val resPath = jsonObj.optString("resPath") ?: ""
        val videoType = jsonObj.optString("resType")
        val width = jsonObj.optDouble("width",  0.0)
        val height = jsonObj.optDouble("height",  0.0)
        val radius = jsonObj.optDouble("radius",  0.0)
        // For example, {"resPath":"/x.mp4","isLoop":true} plays that file in a loop, while
        // {"resName":"intro"} plays res/raw/intro once.
        if (resPath.isNotEmpty()) {
            ringVideoView.setPlayPath(resPath)
        } else {
            // getIdentifier returns 0 when no raw resource has that name, and openRawResourceFd
            // then throws Resources.NotFoundException.
            val fd = context.resources.openRawResourceFd(context.resources.getIdentifier(requestKey, "raw", context.packageName))
            ringVideoView.setAssetFileDescriptor(fd)
        }
        ringVideoView.start(isLoop)
    }

    override fun dispose() {
        Logger2.log("RingFlutterVideoView dispose")
        // Only drops the reference; stopping playback and removing the listener happen in the
        // ViewDispose branch of onMethodCall.
        ringVideoView = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("ViewDispose" == call.method) {
            ringVideoView?.let {
                it.stop()
                // The listener is removed only inside the player check, so this runs only when a
                // player was created.
                activityLifeListener?.let {
                    AppListenerHelper.removeActivityLifeListener(activityLifeListener)
                    activityLifeListener = null
                }
            }
            // id!! throws if the view was constructed with a null id.
            RingPlatformViewUtil.dispose(engine, id!!)
            // After this no handler is set, so later messages on this view's channel find nothing
            // to answer them.
            methodChannel.setMethodCallHandler(null)
            result.success(null)
        } else if ("call" == call.method) {
            // If "call" arrives before getView has created the player, it is acknowledged and has
            // no other effect.
            if (ringVideoView == null) {
                result.success(null)
                return
            }
            // Uses the same JSON shape as the creation params, so the source and the loop flag are
            // applied again to the existing player.
            val paramsJson = call.argument<String>("params")
            val jsonObject = JSONObject(paramsJson)
            startVideoByConfig(jsonObject, ringVideoView)
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
