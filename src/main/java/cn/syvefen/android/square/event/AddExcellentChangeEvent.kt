package cn.syvefen.android.square.event

/**
 * 精华帖 添加或移除成功
 */
class AddExcellentChangeEvent
