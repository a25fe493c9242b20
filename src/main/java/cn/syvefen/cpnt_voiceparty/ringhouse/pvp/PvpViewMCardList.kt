package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

/**
 * 座位卡片列表
 */
private val mCardList: () -> List<ISeatCard> = {
    ArrayList<ISeatCard>()
}
