package cn.syvefen.android.square.event

import cn.syvefen.android.component.square.bean.SquareMainTab

/**
 * 一级tab选中监听
 */
data class SquareMainTabEvent(var tab: SquareMainTab)
