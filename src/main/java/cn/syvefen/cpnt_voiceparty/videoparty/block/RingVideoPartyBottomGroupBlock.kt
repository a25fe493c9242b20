/*
 * Groups four child blocks (chat input, common bottom controls, gift and seat) under one container
 * by returning their classes from children(), and keeps the root view passed to initView.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class RingVideoPartyBottomGroupBlock(container: Container): GroupBlock(container) {

    private var rootView: View? = null

    override fun children(): List<Class<out Block>> {
        return listOf(
            RingVideoPartyChatInputBlock::class.java,
            RingVideoPartyBottomCommonBlock::class.java,
            RingVideoPartyGiftBlock::class.java,
            RingVideoPartySeatBlock::class.java
        )
    }

    override fun initView(root: ViewGroup) {
        this.rootView = root
    }
}
