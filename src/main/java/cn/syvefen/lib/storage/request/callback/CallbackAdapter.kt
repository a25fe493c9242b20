/*
 * Gives empty bodies for both Callback methods, so a subclass overrides only the outcomes it
 * needs.
 */
package cn.syvefen.lib.storage.request.callback

import android.content.Context
import cn.syvefen.lib.storage.bean.StorageResult

/**
 * 回调适配器
 *
 */
abstract class CallbackAdapter: Callback {
    override fun onSuccess(context: Context, result: StorageResult) {
        // 子类可以选择性重写该方法
    }

    override fun onFailed(context: Context, result: StorageResult) {
        // 子类可以选择性重写该方法
    }
}
