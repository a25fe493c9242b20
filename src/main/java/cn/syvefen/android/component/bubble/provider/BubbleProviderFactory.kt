/*
 * Caches one BubbleProvider per type string. TYPE_CUSTOM_DESC maps to a CustomBubbleProvider, and
 * any other string, including TYPE_NORMAL, maps to a NormalBubbleProvider.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context

class BubbleProviderFactory {
    /**
     * key: type
     * value: provider
     */
    private val providers = mutableMapOf<String, BubbleProvider>()

    fun getProvider(context: Context, type: String): BubbleProvider {
        // A cached provider keeps the context of the first call, so later context arguments for
        // the same type are ignored.
        var provider = providers[type]
        if (provider != null) {
            return provider
        }
        provider = if (type == TYPE_CUSTOM_DESC) {
            // 有描述
            CustomBubbleProvider(context)
        } else {
            // 无描述
            NormalBubbleProvider(context)
        }
        providers[type] = provider
        return provider
    }

    /**
     * 销毁所有provider
     */
    fun destroy() {
        // Later getProvider calls build fresh providers.
        providers.clear()
    }

    companion object {
        /**
         * 默认
         */
        const val TYPE_NORMAL = "TYPE_NORMAL"

        /**
         * 自定义泡泡描述
         */
        const val TYPE_CUSTOM_DESC = "TYPE_CUSTOM_DESC"
    }
}
