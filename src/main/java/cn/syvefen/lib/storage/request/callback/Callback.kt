package cn.syvefen.lib.storage.request.callback

import android.content.Context
import cn.syvefen.lib.storage.bean.StorageResult

/**
 * 请求者--->回调
 */
interface Callback {
    /**
     * 请求成功
     * @param result 保存结果
     */
    fun onSuccess(context: Context, result: StorageResult)

    /**
     * 请求失败
     * @param result 保存结果
     */
    fun onFailed(context: Context, result: StorageResult)
}
