/*
 * One-argument callback for the CG load. It plays the returned path on the block only when the
 * path passes isNotEmpty, and otherwise does nothing.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.common.utils.isNotEmpty
import kotlin.jvm.internal.Lambda

internal class ThirdScreenCgLoadCallback(private val block: MetaPlazaBlock) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(result: String?) {
        if (result.isNotEmpty()) {
            block.playThirdScreenVideo(result)
        }
    }
}
