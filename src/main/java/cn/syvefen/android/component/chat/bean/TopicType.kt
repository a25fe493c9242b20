package cn.syvefen.android.component.chat.bean

/**
 * Covers recTopicType codes 3 to 5 only; 1 and 2 have no entry.
 */
enum class TopicType(val value: Int) {
    //3 新侦探 4新剧本 5食客
    INTEREST_DETECTIVE_NEW(3), SCENARIO(4),BISTRO(5)
}
