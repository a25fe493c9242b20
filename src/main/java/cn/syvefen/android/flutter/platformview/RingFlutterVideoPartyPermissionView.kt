/*
 * Hosts a native "no permission" tip view inside Flutter and lets Dart ask for camera and
 * microphone access over a method channel that belongs to that one view. getView builds the tip
 * view once and, from the creation argument "isVideo", stores either the camera-plus-audio list or
 * the audio-only list in requestPermissions. Later "checkPermission" calls read that stored list
 * to choose a camera or audio callback, show the permission dialog on FlutterBoost's top activity,
 * and answer Dart with true for video or false for voice once access is granted. getView must
 * therefore run before "checkPermission", or the audio-only path is taken. "dispose" removes the
 * view through RingPlatformViewUtil and then detaches this handler.
 */
package cn.syvefen.android.flutter.platformview

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyNoPermissionView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.permissions.callback.RecordAudioCallback

import com.idlefish.flutterboost.FlutterBoost

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class RingFlutterVideoPartyPermissionView(
    private val context: Context,
    private val engine: FlutterEngine,
    private val id: Int?,
    private val args: Any?
): PlatformView, MethodChannel.MethodCallHandler {

    /**
     * The view id is part of the channel name, so each view instance gets its own channel, and
     * Dart must build the same name from the same id.
     */
    private var methodChannel: MethodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "cn.quarolor.flutter/permission_$id")
    private val videoPermissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    private val voicePermissions = arrayOf("android.permission.RECORD_AUDIO")
    private var ringPlatformView: RingVideoPartyNoPermissionView? = null
    /**
     * Set only by getView and null before it runs, which sends "checkPermission" down the
     * audio-only branch.
     */
    private var requestPermissions: Array<String>? = null
    init {
        methodChannel.setMethodCallHandler(this)
    }

    /**
     * Returns without showing anything when the current activity is finished, so the callback
     * never fires; onMethodCall answers the Dart result before reaching this case.
     */
    private fun checkPermission(callback: BasePermCallback, isVideoPermission: Boolean = false) {
        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(activity?.supportFragmentManager)
            .title(
                if(isVideoPermission){
                    // Camera is asked for first: the camera title is shown while camera access is
                    // missing, and the audio title is shown once only audio can still be missing.
                    if (!hasCameraPermission()) PermissionText().titleCamera else PermissionText().titleAudioRecord
                }else {
                    PermissionText().titleAudioRecord
                }
            )
            .content(if(isVideoPermission){
                if (!hasCameraPermission()) PermissionText().contentCamera else PermissionText().contentAudioRecord
            } else PermissionText().contentAudioRecord)
            .addPermCallback(callback)
            .build().show()
    }

    private fun hasCameraPermission(): Boolean {
        return Permissions.hasAllPermissions(context, CameraCallback.PERMISSIONS)
    }

    override fun getView(): View {
        // Cached, so repeated getView calls return the same view and do not read args again.
        ringPlatformView?.let { return it }

        ringPlatformView = RingVideoPartyNoPermissionView(context)
        // args must be a map holding a Boolean under "isVideo"; any other shape makes these casts
        // throw.
        val isVideo = (args as Map<*, *>)["isVideo"] as Boolean
        // For example, isVideo = true gives two permissions, so "checkPermission" later takes the
        // mixed branch.
        val permission = if (isVideo) videoPermissions else voicePermissions
        requestPermissions = permission
        ringPlatformView?.setPermissionTip(permission)
        return ringPlatformView!!
    }

    /**
     * Left empty, because teardown runs when Dart sends the "dispose" method call.
     */
    override fun dispose() {

    }

    override fun onMethodCall(call: MethodCall, resultCall: MethodChannel.Result) {
        when(call.method){
            "checkPermission" -> {
                val topActivity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
                if (GlideUtils.isActivityFinished(topActivity)) {
                    // The error is sent here because checkPermission would return silently and the
                    // Dart call would never complete.
                    resultCall.error("ACTIVITY_FINISHED", "Activity is finishing", null)
                    return
                }
                // For example, the video list has size 2 and uses the camera callback with video
                // titles, while the voice list (size 1) or a null list (size 0) uses the audio
                // callback.
                if ((requestPermissions?.size ?: 0) > 1) {
                    //混合权限
                    checkPermission(object : CameraCallback(){
                        override fun onDenied(result: PermResult) {
                            // On denial the tip is refreshed and no result is sent to Dart.
                            ringPlatformView?.setPermissionTip(requestPermissions)
                        }

                        override fun onGranted(result: PermResult) {
                            //全部同意后调用成功
                            resultCall.success(true)
                        }

                        override fun preparePermissions(): Array<String> {
                            // The fallback list is used only when getView has not run yet.
                            return requestPermissions ?: arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        }
                    }, true)
                }else{
                    //音频权限
                    checkPermission(object : RecordAudioCallback(){
                        override fun onGranted(result: PermResult) {
                            //全部同意后调用成功
                            resultCall.success(false)
                        }

                        override fun preparePermissions(): Array<String> {
                            return requestPermissions ?: arrayOf("android.permission.RECORD_AUDIO")
                        }
                    })
                }
            }
            "dispose" -> {
                // id!! throws if the view was built without an id. The reply is sent before the
                // handler is detached, so later calls on this channel get no handler.
                RingPlatformViewUtil.dispose(engine, id!!)
                resultCall.success(null)
                methodChannel.setMethodCallHandler(null)
            }
            else -> {}
        }
    }
}
