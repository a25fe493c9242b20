package cn.syvefen.android.component.chat.conts

/**
 * 说明 放在数据库中但是不进去数据库的key
 */
object ChatDBNotInString {
    /**
     * buzz动画功能
     */
    const val CHAT_DB_BUZZ_TIP: String = "chat_buzz_tips"
}
