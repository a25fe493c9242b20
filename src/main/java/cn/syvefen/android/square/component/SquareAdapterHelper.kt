/*
 * Shared registry for square post rendering. Int constants name item types and string constants
 * name post component keys. Two ordered default key lists are defined, and three mutable
 * process-wide tables hold the factories for them. Because these tables are vars on a singleton,
 * any caller can refill them or replace them wholesale.
 */
package cn.syvefen.android.square.component

import android.util.SparseArray
import cn.syvefen.android.square.post.bean.Post

object SquareAdapterHelper {

    // 个人数据
    const val POST_USER_TYPE = 1

    // 时间线
    const val POST_TIME_LINE = "timeline"

    // 文字
    const val POST_TEXT = "text"

    // 富媒体
    const val POST_RICH_MEDIA = "richMedia"

    // 风险
    const val POST_RISK = "risk"

    // 标签
    const val POST_TOPIC = "tag"

    // 热评
    const val POST_HOT_COMMENT = "hotComment"

    // 热圈
    const val POST_HOT_RING = "hotRing"

    // 互动
    const val POST_INTERACTION = "interaction"

    // 礼物
    const val POST_GIFT = "gift"

    // 位置
    const val POST_LOCATION = "location"

    // 标记
    const val POST_MARK = "mark"

    //优质裁判
    const val POST_EXCELLENT_JUDGE = "recHighLight"

    /**
     * The int types 1, 2, 3 and 4 are all distinct, so each can serve as its own key.
     */
    const val POST_TOPICS_TYPE = 2

    const val RECOMMEND_USER_CARD_TYPE = 4

    const val USER_HOME_HEADER = 3

    val defaultPostComponents = listOf(
        POST_TIME_LINE,
        POST_TEXT,
        POST_RICH_MEDIA,
        POST_RISK,
        POST_TOPIC,
        POST_EXCELLENT_JUDGE,
        POST_GIFT,
    )

    /**
     * Compared with the default list, this one adds mark, location and interaction and leaves out
     * gift.
     */
    val defaultPostRevisionComponents = listOf(
        POST_TIME_LINE,
        POST_MARK,
        POST_TEXT,
        POST_RICH_MEDIA,
        POST_RISK,
        POST_TOPIC,
        POST_EXCELLENT_JUDGE,
        POST_LOCATION,
        POST_INTERACTION,

    )

    /**
     * 个人动态
     */
    var postUserComponents = mutableMapOf<String, BaseComponentFactory<*, Post>>()

    /**
     * 个人动态的项目
     */
    var itemViewHolderFactory = SparseArray<BaseSquareHolderFactory<*>>()

    /**
     * 修订版广场动态
     */
    var postUserRevisionComponent = mutableMapOf<String, BaseComponentFactory<*, Post>>()

}
