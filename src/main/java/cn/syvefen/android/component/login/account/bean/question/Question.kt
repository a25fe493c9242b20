package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 一问.
 */
data class Question(
    val background: String, // 背景Url
    val icon: String,  // 图标
    val id: Int,
    val options: List<Option>?, // 题目答案选项
    val title: String
): Serializable
