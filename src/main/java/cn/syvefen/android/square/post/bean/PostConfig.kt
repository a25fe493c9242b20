/*
 * Post configuration whose completeness depends only on its component modules.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep
import cn.syvefen.lib.utils.ext.isNotEmpty

/**
 * 动态配置
 */
@Keep
class PostConfig {
    var componentJson: ComponentJson? = null

    /**
     * A null componentJson or modules makes the chain null, and the check against true turns that
     * into false.
     */
    fun isComplete(): Boolean {
        return componentJson?.modules?.isNotEmpty() == true
    }
}
