/*
 * Zero-argument function object that asks the view model to load the third-screen CG again if no
 * CG path is present.
 */
package cn.quarolor.android.nawa.ui

import kotlin.jvm.internal.Lambda

internal class ScrollToLeftCgLoader(private val block: MetaPlazaBlock) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // 不存在CG视频时，再次尝试拉取CG
        if (block.metaPlazaViewModel?.isThirdScreenCgVideoExists().isNullOrEmpty()) {
            // ThirdScreenCgLoadCallback plays the loaded path. With a null view model the check
            // above passes, but this safe call then does nothing.
            block.metaPlazaViewModel?.loadThirdScreenCg(
                ThirdScreenCgLoadCallback(block)
            )
        }
    }
}
