/*
 * Zero-argument function object that passes its call on to the block's hideThirdScreen.
 */
package cn.quarolor.android.nawa.ui

import kotlin.jvm.internal.Lambda

internal class HideThirdScreenAction(private val block: MetaPlazaBlock) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        block.hideThirdScreen()
    }
}
