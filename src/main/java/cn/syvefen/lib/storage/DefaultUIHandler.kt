/*
 * Default IUIHandler that shows non-blank messages as short toasts and drops every error log.
 */
package cn.syvefen.lib.storage

import android.content.Context
import android.widget.Toast

/**
 * 类描述: 默认的UI提示工具
 *
 */
class DefaultUIHandler : IUIHandler {

    override fun showToast(context: Context, msg: String?) {
        if (msg.isNullOrBlank()) { return }
        // The toast is posted through Storage.mainExecutor instead of being shown on the calling
        // thread.
        Storage.mainExecutor.execute {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun logE(tag: String, msg: String?) {}
}
