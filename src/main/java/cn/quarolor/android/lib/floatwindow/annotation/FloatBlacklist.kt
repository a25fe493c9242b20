package cn.quarolor.android.lib.floatwindow.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 将添加了该注解的页面加入黑名单
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FloatBlacklist(
    val alias: String = "", // 页面别名，黑名单通过别名匹配
    val scope: Int = 0, // 作用域，某些场景需要区分
    val message: String = "" // 描述
)
