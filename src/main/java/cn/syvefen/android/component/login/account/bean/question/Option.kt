package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 选项文字内容.
 */
data class Option(
    val content: String,
    val id: Int
): Serializable
