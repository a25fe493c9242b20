/*
 * Checks that the app can use the camera, microphone and storage before a route goes on, and
 * otherwise stops the route. It takes the resumed top activity as the dialog's host, shows a
 * permission dialog that runs the storage, camera and microphone checks, and then either continues
 * with the original node or interrupts it. The interceptor callback is answered only after the
 * dialog reports a result, so the route waits until the user responds.
 */
package cn.syvefen.android.h5.activity

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.interceptor.AudioPermInterceptor
import cn.syvefen.lib.permissions.interceptor.CameraPermInterceptor
import cn.syvefen.lib.permissions.interceptor.StoragePermInterceptor
import cn.syvefen.lib.widget.toast.MateToast

class GameVideoInterceptor : IInterceptor() {

    @SuppressLint("CheckResult")
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // The safe cast yields null both when no activity is resumed and when the top activity is
        // not a FragmentActivity, because the dialog needs its supportFragmentManager.
        val topActivity = AppListenerHelper.getTopResumedActivity() as? FragmentActivity
        SLogApi.i("Werewolf", "GameVideoInterceptor topActivity = $topActivity")
        // With no host for the dialog, the route is interrupted with the same exception as a
        // denial.
        if (topActivity == null) {
            //走降级
            callback!!.onInterrupt(RouterException("VideoMatch：no permission."))
            return
        }
        PermissionDialog.Builder.instance()
                .activity(topActivity)
                .fragmentManager(topActivity.supportFragmentManager)
                .title("示例App想访问你的相机、麦克风和媒体文件")
                .content("为了你能正常体验【视频聊天】等功能，示例App需要向你申请相机、麦克风和媒体文件存储权限，并可能会收集您的面部及语音信息，以实现语音、视频通话功能。")
                .addInterceptor(StoragePermInterceptor(topActivity)) // 存储
                .addInterceptor(CameraPermInterceptor(topActivity)) // 相机
                .addInterceptor(AudioPermInterceptor(topActivity)) // 麦克风
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).interceptorCallback {
                    // A grant continues the route with the unchanged node; a denial shows a hint
                    // toast and interrupts the route.
                    if(it.isSuccess){
                        callback?.onContinue(node)
                    }else {
                        MateToast.showToast("需在系统设置开启存储、相机以及麦克风权限才可以使用视频哦～")
                        callback!!.onInterrupt(RouterException("VideoMatch：no permission."))
                    }
                }.build().show()

    }

}
