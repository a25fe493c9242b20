/*
 * Zero-argument function object that hides ivThirdPlaceHolder on the block with letGone when
 * invoked.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.lib.utils.ext.letGone
import kotlin.jvm.internal.Lambda

internal class HideThirdPlaceHolderAction(private val block: MetaPlazaBlock) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        block.viewBinding.ivThirdPlaceHolder.letGone()
    }
}
