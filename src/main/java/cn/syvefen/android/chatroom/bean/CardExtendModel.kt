/*
 * Serializable model for an extension card list. The adapter picks each card's view by itemType,
 * which comes straight from layout, while style and functionId choose the card's size and content.
 */
package cn.syvefen.android.chatroom.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

// 拓展卡片数据
data class CardExtendModel(
    // 类型: 1头像在右侧, 2 头像在中间地位
    var layout: Int? = null,
    // 样式 1标准样式，2大样式
    var style: Int? = null,
    // 背景图url
    var backgroundUrl: String? = null,
    // 置灰图url
    var greyBackgroundUrl: String? = null,
    // 中间图标
    var centerIcon: String? = null,
    // 中间文案
    var title: String? = null,
    // 跳转链接
    var jumpUrl: String? = null,
    // 功能id 1CP小家，2礼物心愿单
    var functionId: Int? = null,
    // 是否有数据
    var hasData: Boolean? = false,
    // 角标文案
    var cornerMarkContent: String? = null,
    // 关系用户
    var relationUserModel: RelationUserModel? = null,
): Serializable, MultiItemEntity {
    /**
     * Value sets for functionId, style and layout; the FEATURE_LAYOUT values also serve as view
     * types because itemType returns layout.
     */
    companion object {
        // 1CP小家内容
        const val FUNCTION_CP_HOUSE = 1

        // 2礼物心愿单
        const val FUNCTION_GIFT_WISH = 2

        // 3最近交互的一个用户
        const val FUNCTION_RELATION = 3

        // 4常赠好友
        const val FUNCTION_RELATION_BIG = 4

        // 大样式
        const val STYLE_BIG = 2

        // 标准小样式
        const val STYLE_SMALL = 1

        // 类型: 1头像在右侧
        const val FEATURE_LAYOUT_AVATAR_RIGHT = 1

        // 2头像在中间
        const val FEATURE_LAYOUT_AVATAR_CENTER = 2

        // 礼物活动
        const val FEATURE_LAYOUT_GIFT_ACTIVITY = 3

        // 头像在右侧大样式
        const val FEATURE_LAYOUT_AVATAR_RIGHT_BIG = 4
    }

    /**
     * A null layout maps to 0, which none of the FEATURE_LAYOUT constants uses; for example,
     * layout 4 gives view type FEATURE_LAYOUT_AVATAR_RIGHT_BIG.
     */
    override val itemType: Int
        get() = layout ?: 0
}
