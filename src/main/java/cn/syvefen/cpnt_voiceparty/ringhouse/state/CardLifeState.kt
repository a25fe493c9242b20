/*
 * Names the six card lifecycle steps a fragment card queues before its view exists.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

enum class CardLifeState {
    //卡片create
    CARD_CREATED,
    //卡片Appear
    CARD_APPEARED,
    //卡片active
    CARD_ACTIVE,
    CARD_DIS_ACTIVE,
    CARD_DIS_APPEARED,
    CARD_DESTROYED,
}
