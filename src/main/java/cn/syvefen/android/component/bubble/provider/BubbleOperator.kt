package cn.syvefen.android.component.bubble.provider

import cn.syvefen.android.component.bubble.api.bean.BubbleBean

/**
 * @Desc 提供泡泡View的各个生命周期接口
 */
interface BubbleOperator {

    /**
     * 设置bean数据
     * @param bean
     */
    fun setBubbleBeanVO(bean: BubbleBean)

    /**
     * 隐藏bubble view
     */
    fun hideBubbleView()

    /**
     * 重置泡泡view
     */
    fun resetBubbleView(wordContent: String?)

    /**
     * 泡泡是否可触摸或移动
     */
    fun isBubbleEnable(): Boolean
}
