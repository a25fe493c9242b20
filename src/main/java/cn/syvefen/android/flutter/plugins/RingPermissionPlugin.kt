/*
 * Bridges a Flutter method channel to Android permission checks, permission prompts and settings
 * screens. The microphone and camera queries check against the application context and answer
 * straight away. The request, notification-state and settings methods first look up the activity
 * on top of FlutterBoost's container stack and cast it to FragmentActivity. Where a method
 * answers, the MethodChannel result is captured by the permission helpers' callbacks, so the reply
 * comes only after the user acts on the dialog. Unknown method names get notImplemented.
 */
package cn.syvefen.android.flutter.plugins

import android.Manifest

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyPermissionUtils
import cn.syvefen.lib.basic.utils.SystemUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.LocationCallback

import com.idlefish.flutterboost.FlutterBoost

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * Answers the Dart side's permission queries and requests on the "cn.quarolor.flutter/permission"
 * channel; every request branch replies exactly once, with false when no activity is on top.
 */
class RingPermissionPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The channel is not kept in a field, so onDetachedFromEngine has nothing to release.
        MethodChannel(binding.binaryMessenger, "cn.quarolor.flutter/permission")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "hasRecordAudioPermission" -> {
                        // Uses the application context, so this answers even when no activity is
                        // showing and never prompts the user.
                        result.success(
                            Permissions.hasAllPermissions(
                                binding.applicationContext,
                                arrayOf(Manifest.permission.RECORD_AUDIO)
                            )
                        )
                    }
                    "hasCameraPermission" -> {
                        result.success(
                            Permissions.hasAllPermissions(
                                binding.applicationContext,
                                arrayOf(Manifest.permission.CAMERA)
                            )
                        )
                    }
                    "requestVoicePermission" -> {
                        // The top activity must be a FragmentActivity, because the as cast throws
                        // ClassCastException for any other type.
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // The reply is deferred until the helper calls back with isAllow,
                            // which may be after a system permission prompt.
                            RingVideoPartyPermissionUtils.checkVoiceChatPermission(it) { isAllow ->
                                result.success(isAllow)
                            }
                        } ?: run {
                            // With no activity on top there is nothing to prompt from, so the
                            // answer is false.
                            result.success(false)
                        }
                    }
                    "requestCameraPermission" -> {
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // Same flow as the voice request, but through the video chat check.
                            RingVideoPartyPermissionUtils.checkVideoChatPermission(it) { isAllow ->
                                result.success(isAllow)
                            }
                        } ?: run {
                            result.success(false)
                        }
                    }
                    "requestLocationPermission" -> {
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // When location is already granted the answer is true and no dialog is
                            // shown; this check reads CornerStone's context rather than the
                            // binding's.
                            if (Permissions.hasAllPermissions(CornerStone.getContext(), LocationCallback.PERMISSIONS)) {
                                result.success(true)
                            } else {
                                // Shows an explanatory dialog before the location request, and its
                                // callback turns granted into true and both denial paths into
                                // false.
                                PermissionDialog.Builder.instance()
                                    .activity(it)
                                    .fragmentManager(it.supportFragmentManager)
                                    .title(PermissionText().titleLocation)
                                    .content(PermissionText().contentLocation)
                                    .dialogCancelCallBack { }
                                    .addPermCallback(object : LocationCallback(it, false, "", false) {
                                        override fun onGranted(permResult: PermResult) {
                                            result.success(true)
                                        }
                                        override fun onDenied(permResult: PermResult) {
                                            // The base class's denial handling runs first, then
                                            // Dart gets false.
                                            super.onDenied(permResult)
                                            result.success(false)
                                        }

                                        // Unlike onDenied, this path skips the base class and only
                                        // replies false.
                                        override fun onAlreadyDenied(permResult: PermResult) {
                                            result.success(false)
                                        }
                                    })
                                    .build()
                                    .show()
                            }
                         } ?: run {
                            result.success(false)
                        }
                    }
                    "pushNotifyState" -> {
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // Gives true only when the app's notifications are enabled, and false
                            // also when no activity is on top.
                            result.success(NotificationManagerCompat.from(it).areNotificationsEnabled())
                        } ?: run {
                            result.success(false)
                        }
                    }
                    "goSetting" -> {
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // Opens the notification settings screen from the top activity.
                            NotifierUtils.goNotificationSetting(it)
                        }
                    }
                    "goAppSetting" -> {
                        FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                            // Opens this app's system detail settings page.
                            SystemUtils.openDetailSettingPageOfSelf(it)
                        }
                    }
                    else -> {
                        // Any method name not matched above ends here.
                        result.notImplemented()
                    }
                }
            }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
