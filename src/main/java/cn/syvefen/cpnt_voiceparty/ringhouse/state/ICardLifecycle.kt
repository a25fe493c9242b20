/*
 * Callbacks a card receives, each fired once per transition by CardLifecyclePerformer.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

/**
 * 卡片实体生命周期
 */
interface ICardLifecycle {

    fun onCardActive()

    fun onCardAppear()

    fun onCardCreate()

    fun onCardDestroy()

    fun onCardDisActive()

    fun onCardDisAppear()
}
