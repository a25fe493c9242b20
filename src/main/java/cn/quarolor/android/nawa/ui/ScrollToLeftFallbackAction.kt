/*
 * Zero-argument function object that shows ivFullScreenClose and then either plays the
 * third-screen CG video or shows the placeholder.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.utils.ext.letVisible
import kotlin.jvm.internal.Lambda

internal class ScrollToLeftFallbackAction(private val block: MetaPlazaBlock) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The close button is shown before the branch, so it appears whether the video or the
        // placeholder is used.
        block.viewBinding.ivFullScreenClose.letVisible()

        /**
         * 兜底：如果不存在cg视频，显示占位图
         */
        val cgVideoPath = block.metaPlazaViewModel?.isThirdScreenCgVideoExists()
        // A path that passes isNotEmpty is played. Any other result, including a null view model,
        // falls through to the placeholder.
        if (cgVideoPath.isNotEmpty()) {
            block.playThirdScreenVideo(cgVideoPath)
        } else {
            block.showThirdScreenPlaceHolder()
        }
    }
}
