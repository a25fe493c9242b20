package cn.syvefen.cpnt_voiceparty.ringhouse.state

/**
 * Page-level states, in order from created to destroyed.
 */
enum class PageLifeState {
    // 创建
    STATE_CREATED,
    //卡片可视
    STATE_APPEARED,
    //卡片不可视
    STATE_DIS_APPEARED,
    //卡片不可视，销毁
    STATE_DIS_APPEARED_TO_DESTROY,
    // 卡片销毁
    STATE_DESTROYED
}
