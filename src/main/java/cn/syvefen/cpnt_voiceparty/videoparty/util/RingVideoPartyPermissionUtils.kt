/*
 * Checks microphone and camera permissions (video chat) or the microphone alone (voice chat) for a
 * FragmentActivity and reports the outcome through an optional callback. If everything needed is
 * already held, the callback gets true at once. Otherwise a PermissionDialog is built with a title
 * and text that match what is missing. The dialog's permission callback later delivers true on
 * grant or false on denial, so the callback may run synchronously or only after the user acts.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import kotlin.jvm.JvmStatic

object RingVideoPartyPermissionUtils {
    @JvmStatic
    fun checkVideoChatPermission(context: Context?, callback: ((isGranted: Boolean) -> Unit)?) {
        // A null or non-FragmentActivity context returns without calling the callback, since the
        // dialog needs a supportFragmentManager; callers then get no answer at all.
        if (context !is FragmentActivity) {
            return
        }
        // A finishing activity also ends here with no callback, so no dialog is attached to it.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        val audioGranted =
            Permissions.hasAllPermissions(context, RecordAudioCallback.PERMISSIONS)
        val cameraGranted =
            Permissions.hasAllPermissions(context, CameraCallback.PERMISSIONS)
        // Both groups must be held; they are checked separately so the prompt can name exactly
        // what is missing.
        if (audioGranted && cameraGranted) {
            callback?.invoke(true)
        } else {
            val title: String
            val content: String

            if (!audioGranted && !cameraGranted) {
                title = "星语想访问你的相机和麦克风"
                content = "为了你能正常体验【视频聊天】等功能，星语需要向你申请相机和麦克风权限。"
            } else {
                // Reaching here means exactly one of the two groups is missing, so audioGranted
                // alone decides between the camera-only and microphone-only texts.
                title = audioGranted.select("星语想访问你的相机", "星语想访问你的麦克风")
                content = audioGranted.select(
                    "请点击“允许”以允许星语访问你的相机权限，若点击“以后再说”，你将无法使用星语的视频聊天、拍摄照片、发送视频功能。",
                    "请点击“允许”以允许星语访问你的麦克风权限，若点击“以后再说”，你将无法使用星语的录制语音、语音通话、发送语音消息功能"
                )
            }


            PermissionDialog.Builder.instance().activity(context)
                .fragmentManager(context.supportFragmentManager)
                .title(title)
                .content(content)
                .addPermCallback(object : BasePermCallback() {
                    // The array lists both permissions even when only one of them was missing.
                    override fun preparePermissions(): Array<String> {
                        return arrayOf(
                            "android.permission.RECORD_AUDIO",
                            "android.permission.CAMERA"
                        )
                    }

                    // Shows a toast asking the user to enable both permissions in system settings,
                    // then leaves the intercept decision to the base class.
                    override fun isInterceptBeforeApply(): Boolean {
                        ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2000)
                        return super.isInterceptBeforeApply()
                    }

                    // Grant and denial both reach the same caller callback, with true and false
                    // respectively.
                    override fun onGranted(permResult: PermResult) {
                        callback?.invoke(true)
                    }

                    override fun onDenied(permResult: PermResult) {
                        callback?.invoke(false)
                    }
                }).build().show()
        }
    }

    @JvmStatic
    fun checkVoiceChatPermission(context: Context?, callback: ((isGranted: Boolean) -> Unit)?) {
        if (context !is FragmentActivity) {
            return
        }
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        val audioGranted =
            Permissions.hasAllPermissions(context, RecordAudioCallback.PERMISSIONS)
        // Mirrors checkVideoChatPermission for the microphone alone: without it a dialog is shown,
        // otherwise the else branch reports true immediately.
        if (!audioGranted) {
            val content = "请点击“允许”以允许星语访问你的麦克风权限，" +
                    "若点击“以后再说”，你将无法使用星语的录制语音、语音通话、发送语音消息功能"

            // Only microphone is checked above, and the dialog requests only the microphone.
            PermissionDialog.Builder.instance().activity(context)
                .fragmentManager(context.supportFragmentManager)
                .title("星语想访问你的麦克风")
                .content(content)
                .addPermCallback(object : BasePermCallback() {
                    override fun preparePermissions(): Array<String> {
                        return arrayOf(
                            "android.permission.RECORD_AUDIO"
                        )
                    }

                    override fun isInterceptBeforeApply(): Boolean {
                        // Unlike the video check, this toast names only the microphone.
                        ToastUtils.show("需在系统设置开启麦克风权限哦～", 2000)
                        return super.isInterceptBeforeApply()
                    }

                    override fun onGranted(permResult: PermResult) {
                        callback?.invoke(true)
                    }

                    override fun onDenied(permResult: PermResult) {
                        callback?.invoke(false)
                    }
                }).build().show()
        } else {
            callback?.invoke(true)
        }
    }
}
