/*
 * Requests Android runtime permissions for an Activity and reports the outcome through a
 * BasePermCallback, alongside helpers that check grants, probe the microphone and open the system
 * permission screen. The Fragment and Context overloads of applyPermissions narrow their argument
 * to an Activity and pass it to the Activity overload. That overload records each requested name
 * in PermissionSp, which isPermApplyed later reads back. It then consults the callback's
 * interceptors and finally runs the request through requestNew. A global Config set with config()
 * is the only sink for showToast.
 */
package cn.syvefen.lib.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.permissions.rom.RomUtils
import cn.syvefen.lib.permissions.utils.PermissionSp
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response
import cn.syvefen.lib.utils.ext.doIntercept

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

object Permissions {
    /**
     * These four recording parameters are used only by isHasAudioPermission: microphone source,
     * 44100 Hz, stereo, 16-bit PCM.
     */
    private val audioSource = MediaRecorder.AudioSource.MIC
    //设置录制的采样率(CD音质)
    private val sampleRateInHz = 44100
    //设置录制声道为立体声CHANNEL_IN_STEREO
    private val channelConfig = AudioFormat.CHANNEL_IN_STEREO
    //设置录制的音频数据编码
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Null until config() runs; while it is null, showToast drops every message.
     */
    internal var sConfig: Config? = null

    //同意的点击事件
    //- callback 用于存储是否点击同意的事件
    interface DialogCallback {
        fun agree()
    }

    @JvmStatic
    fun applyPermissions(fragment: Fragment?, callback: BasePermCallback) {
        // Nothing happens if the fragment is null or not attached, because fragment.activity is
        // then null.
        if (fragment != null && fragment.activity is Activity) {
            applyPermissions(fragment.activity as Activity, callback)
        }
    }

    /**
     * 查询该权限是否为系统应用定义的危险权限
     *
     * @param permi     权限名称
     * @param context   上下文对象
     * @return          true/false
     */
    @JvmStatic
    fun checkSystemHasPerm(permi: String, context: Context): Boolean {
        try {
            val packageManager = context.packageManager
            // An unknown permission name makes getPermissionInfo throw, so control ends in the
            // catch and the method returns false.
            val permissionInfo = packageManager.getPermissionInfo(permi, 0) ?: return false
            val applicationInfo =
                packageManager.getApplicationInfo(permissionInfo.packageName, 0) ?: return false

            // The low four bits of protectionLevel hold the base level, so flag bits in the upper
            // bits do not affect the check. The result is true only when the permission is
            // dangerous and its defining package carries FLAG_SYSTEM.
            return permissionInfo.protectionLevel and 0x000F == PermissionInfo.PROTECTION_DANGEROUS && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    @JvmStatic
    fun applyPermissions(context: Context?, callback: BasePermCallback) {
        if (context is Activity) {
            // Smart-cast to Activity, so this call resolves to the Activity overload; a
            // non-Activity context is ignored.
            applyPermissions(context, callback)
        }
    }

    //全局配置
    //
    //@param config 自定义配置
    @JvmStatic
    fun config(config: Config) {
        sConfig = config
    }

    @JvmStatic
    fun applyPermInterceptor(interceptors: Array<out Interceptor>, callback: ((Response) -> Unit)?) {
        // The vararg array is copied into a new array and passed with the callback to doIntercept.
        doIntercept(arrayOf(*interceptors), callback = callback)
    }

    interface Config {
        //显示是否同意的对话框
        //@param content  用于显示的内容
        //@param callback 点击事件
        //@param onDismiss 对话框的消失
        fun showDialog(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            callback: DialogCallback?,
            onDismiss: (() -> Unit?)? = null
        )

        //显示Toast
        //@param msg 提示
        fun showToast(msg: String?)
    }

    /**
     * The order is fixed: prepare names, validate the activity, record attempts, run the pre-check
     * interceptor, short-circuit if all are granted, run the pre-apply interceptor, then request.
     * preparePermissions runs even when the activity turns out to be unusable.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun applyPermissions(activity: Activity?, callback: BasePermCallback) {
        //应用的权限
        val permissions: Array<String> = callback.preparePermissions()
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        // An empty permission list returns without invoking any callback.
        if (permissions.isNotEmpty()) {
            //记录权限申请过
            for (name in permissions) {
                // The "applyed_" key is written before the interceptors run, so a request stopped
                // by an interceptor still counts as applied for isPermApplyed.
                PermissionSp.putBoolean(activity.applicationContext, "applyed_$name", true)
            }
        } else
            return
        //申请之前拦截
        if (callback.isInterceptBeforeCheck()) {
            return
        }
        //处理用户主动授权时，已经全部授权的情况
        if (hasAllPermissions(activity, permissions)) {
            callback.onAlreadyGranted()
            return
        }
        //申请之前拦截
        if (callback.isInterceptBeforeApply()) {
            return
        }
        //去申请
        RxPermissions(activity)
            .requestNew(*permissions)
            .subscribe(Consumer { result ->
                if (result.granted) {
                    callback.onGranted(result)
                } else {
                    // The rationale flag separates a plain denial (onDenied) from a denial where
                    // the system will no longer show the prompt (onAlreadyDenied).
                    if (result.shouldShowRequestPermissionRationale) {
                        // 用户拒绝
                        callback.onDenied(result)
                    } else {
                        // 用户禁止
                        callback.onAlreadyDenied(result)

                    }
                }
            })
    }

    /**
     * 判断是否有所有权限
     */
    @JvmStatic
    fun hasAllPermissions(context: Context?, permissions: Array<out String>): Boolean {
        context ?: return false
        // Below Android M, permissions are granted at install, so the answer is true. An empty
        // array also yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 判断当前手机是否是Android Q及以上且未使用旧版外部存储
     */
    @JvmStatic
    fun isAndroidQ(): Boolean {
        // The result is true only on API 29 or later when the app is not using legacy external
        // storage.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }

    /**
     * 判断权限是否以申请过
     * @param context
     * @param perm  权限名
     * @return true-已经申请，false-没有申请
     */
    @JvmStatic
    fun isPermApplyed(context: Context?, perm: String?): Boolean {

        // The key format matches the one written in applyPermissions; a null perm reads the key
        // "applyed_null".
        return PermissionSp.getBoolean(context, "applyed_$perm")
    }


    /**
     * 跳转符合的当前系统的权限界面
     */
    @JvmStatic
    fun toPermissionSetting(context: Context) {
        // Any exception from the ROM-specific navigation is swallowed, so on failure the user
        // stays on the current screen.
        try {
            RomUtils.toPermissionSetting(context)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun isHasAudioPermission(context: Context): Boolean {
        // Access is tested by actually starting a recording. The outcome is read from
        // recordingState, not from the exception, because startRecording may also fail silently.
        val minBufferSize =
            AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        val audioRecord =
            AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize)
        try {
            audioRecord.startRecording()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // If recording did not start, the recorder is released before returning false. Both paths
        // release it, so no AudioRecord stays open.
        if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release()
            return false
        }
        audioRecord.stop()
        audioRecord.release()
        return true
    }

    //显示Toast
    //
    //@param msg 提示
    internal fun showToast(msg: String?) {
        // Null or empty messages are dropped before the Config is consulted.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        if (sConfig != null) {
            sConfig?.showToast(msg)
        }
    }

}
