/*
 * Turns a permission request from a web page into a native permission dialog and reports the
 * result back through the bridge callback. The request map's "type" picks the permission set and
 * the default dialog text, and "title" and "content" from the map replace those defaults when they
 * are non-empty. The dialog needs the top activity to be a FragmentActivity, because it is shown
 * through that activity's supportFragmentManager. A missing type, no suitable activity, the
 * "notification" type and unknown types all return without calling the bridge callback.
 */
package cn.syvefen.android.h5.utils

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.permissions.callback.StorageCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSCallData
import kotlin.jvm.JvmStatic

object BridgePermission {

    @JvmStatic
    fun requestPermission(map: Map<String, Any>, bridgeCallback: IDispatchCallBack?) {
        // Declared as var because each type branch below may replace an empty value with its own
        // default text.
        var title: String
        var content: String
        val type = ParamUtils.parseString(map, "type")
        if (TextUtils.isEmpty(type)) {
            return
        }
        val activity: Activity = AppListenerHelper.getTopActivity() ?: return
        if (activity !is FragmentActivity) {
            return
        }
        // Notifications do not go through the dialog; the user is sent to the system notification
        // settings instead, and nothing is reported back.
        if (type == "notification") {
            NotifierUtils.goNotificationSetting(activity)
            return
        }
        title = ParamUtils.parseString(map, "title")
        content = ParamUtils.parseString(map, "content")
        // Stays empty for any type that the when below does not match, and the check after the
        // when relies on that to skip the dialog.
        var permission: Array<String> = arrayOf()
        when (type) {
            "mike" -> {
                permission = RecordAudioCallback.PERMISSIONS
                if (TextUtils.isEmpty(title)) {
                    title = "聊有伴想访问你的麦克风"
                }
                if (TextUtils.isEmpty(content)) {
                    content =
                        "请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能"
                }
            }
            "photo" -> {
                permission = StorageCallback.PERMISSIONS
                if (TextUtils.isEmpty(title)) {
                    title = "聊有伴想访问你的媒体文件"
                }
                if (TextUtils.isEmpty(content)) {
                    content =
                        "为了你能正常体验【保存图片】等功能，聊有伴需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。"
                }
            }
            "camera" -> {
                permission = CameraCallback.PERMISSIONS
                if (TextUtils.isEmpty(title)) {
                    title = "聊有伴想访问你的相机"
                }
                if (TextUtils.isEmpty(content)) {
                    content =
                        "请点击“允许”以允许聊有伴访问你的相机权限，若点击“以后再说”，你将无法使用聊有伴的视频聊天、拍摄照片、发送视频功能。"
                }
            }
            "location" -> {
                permission = LocationCallback.PERMISSIONS
                if (TextUtils.isEmpty(title)) {
                    title = "聊有伴想访问你的地理位置"
                }
                if (TextUtils.isEmpty(content)) {
                    content =
                        "为了你能正常体验【附近】功能，聊有伴需要向你申请位置权限。如果不允许，你将无法使用地理位置定位，也无法基于地理位置进行推荐。"
                }
            }
            "contacts" -> {
                permission = arrayOf(Manifest.permission.READ_CONTACTS)
                if (TextUtils.isEmpty(title)) {
                    title = "聊有伴想访问你的通讯录"
                }
                if (TextUtils.isEmpty(content)) {
                    content = "屏蔽手机联系人等功能需要获取您的通讯录，我们会保护您的个人隐私安全"
                }
            }
        }
        // An unknown type, e.g. "sms", reaches here with an empty array, so no dialog is shown and
        // the web side gets no reply.
        if (permission.isEmpty()) {
            return
        }
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(activity.supportFragmentManager)
            .title(title)
            .content(content)
            .addPermCallback(object : BasePermCallback() {
                // The dialog asks for exactly the array chosen by the type branch, captured from
                // the enclosing function.
                override fun preparePermissions(): Array<String> {
                    return permission
                }

                // Replies with code 0 and, as data, the text "true" or "false" from a fresh check
                // made at this point that every permission in the array is held.
                override fun onGranted(result: PermResult) {
                    bridgeCallback?.onCallBack(JSCallData(0,
                        "ok", Permissions.hasAllPermissions(activity,
                            permission).toString()))
                }

                override fun onDenied(result: PermResult) {
                    bridgeCallback?.onCallBack(JSCallData(-1,
                        "error", "permission is null"))
                }

                // Unlike onDenied, this path also shows a toast pointing the user to the settings;
                // both paths send the same code -1 reply.
                override fun onAlreadyDenied(result: PermResult) {
                    MateToast.showToast("可以去设置里开启权限哦")
                    bridgeCallback?.onCallBack(JSCallData(-1,
                        "error", "permission is null"))
                }
            })
            .build()
            .show()
    }

}
