/*
 * Chooses which runtime permission names to request for storage and media access. The choice
 * depends on both the device SDK level and the app's target SDK. When both are 33 or higher, the
 * granular READ_MEDIA_* permissions replace the legacy external-storage ones. Separate checks
 * report whether the 33+ notification permission applies and whether the 31+ notification-click
 * path is enabled.
 */
package cn.belrador.android.utils

import android.Manifest
import android.content.Context
import android.os.Build
import kotlin.jvm.JvmStatic

/**
 *@Description 权限工具类，根据不同版本权限需求不同，提供相对应不同的权限请求
 */
object PermissionProvider {

    /* 是否可用安卓13通知的点击事件 */
    var canUseAndroidTNotice = true

    /**
     * Both levels must be at least 33. A device on 34 with targetSdkVersion 32 returns false, so
     * every getter below falls back to the legacy permissions.
     */
    @JvmStatic
    fun useAndroidTStorage(context: Context): Boolean {
        //安卓13开始媒体权限更是细化
        return Build.VERSION.SDK_INT >= 33 && context.applicationInfo.targetSdkVersion >= 33
    }

    /**
     * Uses the same device-and-target test as useAndroidTStorage, kept as a separate entry point
     * for the notification permission.
     */
    @JvmStatic
    fun useAndroidTNotice(context: Context): Boolean {
        //安卓13通知权限需要申请
        return Build.VERSION.SDK_INT >= 33 && context.applicationInfo.targetSdkVersion >= 33
    }

    /**
     * 点击通知打开页面
     */
    @JvmStatic
    fun useAndroidTNoticeClick(context: Context): Boolean {

        // canUseAndroidTNotice defaults to true; clearing it turns this path off on every version.
        return (Build.VERSION.SDK_INT >= 31
                && context.applicationInfo.targetSdkVersion >= 31) && canUseAndroidTNotice
    }

    /* 读写存储权限（不含音频） */
    @JvmStatic
    fun getAllStoragePermiNoAudio(context: Context) =
        if (useAndroidTStorage(context)) {
            // Image and video only; audio is requested separately through getReadAudioPermi.
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            // The legacy path asks for read and write together.
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    /* 读音频权限 */
    @JvmStatic
    fun getReadAudioPermi(context: Context) =
        if (useAndroidTStorage(context)) {
            arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    /* 读取图片，视频权限 */
    @JvmStatic
    fun getReadImgVideoPermi(context: Context)  =
        if (useAndroidTStorage(context)) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    /* 写SDCard权限 */
    @JvmStatic
    fun getWritePermi(context: Context) =
        if (useAndroidTStorage(context)) {
            // On the granular path no write permission is returned; the media image/video read
            // pair is used instead.
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }


}
