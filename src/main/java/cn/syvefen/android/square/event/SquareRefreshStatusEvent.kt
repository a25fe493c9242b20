package cn.syvefen.android.square.event

import cn.quarolor.android.component.annotation.ClassExposed
import cn.syvefen.android.square.utils.RefreshSquare

/**
 * 广场刷新状态事件
 */
@ClassExposed
class SquareRefreshStatusEvent(val refresh: Boolean, val square: RefreshSquare? = null)
