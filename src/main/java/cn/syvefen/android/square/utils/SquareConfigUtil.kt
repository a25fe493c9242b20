/*
 * Reads follow-guide display timings and a time-filter switch from SConfiger for three screens:
 * the user home page, the tag square and the post detail page. Each screen has a private getter
 * for its JSON string and a show/hide pair that parses it through ConvertUtil. Non-integer or
 * absent fields fall back to fixed defaults.
 */
package cn.syvefen.android.square.utils

import cn.daldedex.android.config.SConfiger

object SquareConfigUtil {

    fun isPostFilterOpen():Boolean{
        // Only the exact string "true" opens the filter. A null or any other value keeps it
        // closed.
        return "true" == SConfiger.getString("ugc_home_post_timeFilter_open");//是否打开时间过滤
    }

    private fun getUserHomeFollowGuideJson():String{
        return SConfiger.getString("ugc_otherHome_followGuide_time") ?: ""
    }

    fun getUserHomeFollowGuideShowTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getUserHomeFollowGuideJson())
        val time = 15
        // opt guards the type, so get is only called when "show" holds an Int. A null json, a
        // missing field or a string like "7" gives 15.
        return if (json?.opt("show") is Int) json.get("show") as Int else time
    }

    fun getUserHomeFollowGuideHideTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getUserHomeFollowGuideJson())
        val time = 10
        // For example, {"hidden":7} gives 7, while a missing field or null json gives the default
        // 10.
        val timeNow = if (json?.opt("hidden") is Int) json.get("hidden") as Int else time
        // Zero or negative values fall back as well: a hidden value of 0 or -3 returns 10.
        return if (timeNow > 0) timeNow else time
    }

    private fun getTagSquareFollowGuideJson():String{
        return SConfiger.getString("ugc_tagSquare_followGuide_time") ?: ""
    }

    fun getTagSquareFollowGuideShowTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getTagSquareFollowGuideJson())
        val time = 15
        return if (json?.opt("show") is Int) json.get("show") as Int else time
    }

    fun getTagSquareFollowGuideHideTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getTagSquareFollowGuideJson())
        val time = 5
        // Same parsing as the user home guide, but the hide default here is 5.
        val timeNow = if (json?.opt("hidden") is Int) json.get("hidden") as Int else time
        return if (timeNow > 0) timeNow else time
    }

    private fun getPostDetailGuideJson():String{
        return SConfiger.getString("ugc_postDetail_followGuide_time") ?: ""
    }

    fun getPostDetailFollowGuideShowTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getPostDetailGuideJson())
        val time = 15
        return if (json?.opt("show") is Int) json.get("show") as Int else time
    }

    fun getPostDetailFollowGuideHideTime():Int{
        val json = ConvertUtil.convertStrToJSONSafe(getPostDetailGuideJson())
        val time = 10
        // Post detail keeps the same defaults as the user home page: 15 for show and 10 for hide.
        val timeNow = if (json?.opt("hidden") is Int) json.get("hidden") as Int else time
        return if (timeNow > 0) timeNow else time
    }
}
