package cn.syvefen.android.square.event

import cn.melvono.lib.ring_entity.square.SquareTab

/**
 * 二级tab选中监听
 */
data class SubTabEvent(var tab: SquareTab)
