/*
 * Annotation for fields or parameters, with constants 1 to 3 that say which home page is meant;
 * with SOURCE retention it is dropped from compiled classes.
 */
package cn.syvefen.android.component.square.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class UserHomeSource {
    companion object {
        /**
         * 我的主页
         */
        const val USER_HOME_ME = 1

        /**
         * TA的主页
         */
        const val USER_HOME_TA = 2

        /**
         * 伙伴中心的主页
         */
        const val USER_HOME_RINGMATE = 3
    }
}
