/*
 * Route interceptor guarding the beauty settings screen. It stops navigation when a conflicting
 * audio or video session exists; otherwise it shows a permission dialog on the top activity asking
 * for microphone and camera. Navigation continues only from onGranted, and denial interrupts it
 * after showing a hint.
 */
package cn.brarilio.android.beauty

import android.Manifest
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.AudioConflictUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback

@Interceptor(name = "beauty_setting", priority = 2)
class BeautySettingInterceptor : IInterceptor() {
  override fun process(postcard: RouterNode?, callback: InterceptorCallback?) {

    // 存在音视频冲突时中断路由
    if (AudioConflictUtil.checkMediaConflict(true)) {
      callback?.onInterrupt(RouterException("音频冲突"))
      return
    }
    // The dialog is hosted on whichever activity is currently on top.
    val activity = AppListenerHelper.getTopActivity() as FragmentActivity?
    PermissionDialog.Builder.instance()
      .activity(activity)
      .fragmentManager(activity?.supportFragmentManager)
      .title(PermissionText().titleCameraAudio)
      .content(PermissionText().contentCameraAudio)
      .addPermCallback(object : BasePermCallback() {
        override fun preparePermissions(): Array<String> {
          return arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
          )
        }

        // Shows the settings hint before the request, then keeps the base class's decision on
        // whether to intercept.
        override fun isInterceptBeforeApply(): Boolean {
          ToastUtils.show("需在系统设置开启麦克风权限与相机权限才能正常使用美颜哦～", 2000)
          return super.isInterceptBeforeApply()
        }

        override fun onDenied(permResult: PermResult) {
          ToastUtils.show("需在系统设置开启麦克风权限与相机权限才能正常使用美颜哦～", 2000)
          // Interrupting here ends the navigation, so the beauty screen never opens without both
          // permissions.
          callback?.onInterrupt(RouterException("无权限"))
        }

        override fun onGranted(permResult: PermResult) {
          callback?.onContinue(postcard)
        }
      }).build().show()

  }
}
