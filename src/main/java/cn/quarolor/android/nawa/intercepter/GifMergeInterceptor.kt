/*
 * Route interceptor that lets navigation continue once a stored flag shows the GIF merge feature
 * was entered before, and otherwise opens the GIF avatar preview screen.
 */
package cn.quarolor.android.nawa.intercepter

import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.nawa.ui.GifAvatarPreviewActivity
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ActivityUtils

/**
 *  立体动图首次拦截器
 */
class GifMergeInterceptor : IInterceptor() {
    companion object {
        const val KEY_ALREADY_ENTER_GIF_MERGE = "key_already_enter_gif_merge"
    }

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if (SKV.single().getBoolean(KEY_ALREADY_ENTER_GIF_MERGE, false)) {
            callback?.onContinue(node)
        } else {
            // The callback is not invoked here, so the original route does not proceed.
            ActivityUtils.jump(GifAvatarPreviewActivity::class.java)
        }
    }

}
