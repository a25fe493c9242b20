/*
 * Maps survey scene codes to a tab label, a survey key and a time key that is derived from that
 * survey key.
 */
package cn.syvefen.android.square.utils

import kotlin.jvm.JvmStatic

object SurveyUtils {

    @JvmStatic
    fun surveyTab(scene: String?): String {
        // Null or any unlisted scene gets "推荐"; "147" gets that default here, though surveyKey
        // maps it to "Topic_Survey".
        return when (scene) {
            "177" -> "-100"
            "144" -> "综合"
            "145" -> "用户"
            "146" -> "话题"
            "148" -> "精选"
            "149" -> "最新"
            else -> "推荐"
        }
    }

    @JvmStatic
    fun surveyKey(scene: String?): String {
        return when (scene) {

            "144" -> "Search_Survey"
            "145" -> "Search_Survey"
            "146" -> "Search_Survey"
            "147" -> "Topic_Survey"
            "148" -> "Topic_Survey"
            "149" -> "Topic_Survey"
            "177" -> "Post_Survey"
            else -> "unknown_survey"
        }
    }

    @JvmStatic
    fun surveyTimeKey(scene: String?): String {
        // Scene "144" gives "Search_Survey_time"; unknown scenes give "unknown_survey_time".
        return surveyKey(scene) + "_time"
    }

}
