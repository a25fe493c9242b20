/*
 * Tip types, each carrying the string that CommonTipTextBean.type holds; every string equals its
 * constant's name.
 */
package cn.syvefen.android.component.chat.bean

/**
 * Compare strings against type rather than name or ordinal, since type is passed in explicitly and
 * renaming a constant leaves it unchanged.
 */
enum class CommonTiTypeEnum(val type: String) {
    /**
     * 智能回复指南
     */
    SMART_REPLY_GUIDE("SMART_REPLY_GUIDE"),

    /**
     *滑速机指南
     */
    BUZZ_LICIT_GUIDE("BUZZ_LICIT_GUIDE"),

    /**
     * 滑速机降温
     */
    BUBBLE_COOL("BUBBLE_COOL"),

    /**
     * 当日首次见面审核
     */
    AUDIT_AUTISTIC_TODAY("AUDIT_AUTISTIC_TODAY"),

    /**
     * 幸运星
     */
    LUCKY_STAR("LUCKY_STAR"),

    /**
     * 幸运星通知
     */
    LUCKY_STAR_NOTIFY("LUCKY_STAR_NOTIFY"),

    /**
     * 幸运星流程
     */
    LUCKY_STAR_PROCESS("LUCKY_STAR_PROCESS"),

    /**
     * 幸运星收获通知
     */
    LUCKY_STAR_COLLECT("LUCKY_STAR_COLLECT"),

    /**
     * 挂件引导提示
     */
    PENDANT_GUIDE_TIP("PENDANT_GUIDE_TIP"),

    /**
     * 新手常规话术提示
     */
    NEW_USER_HINT("NEW_USER_HINT"),

    /**
     * 小兔子任务结果
     */
    RABBIT_ACTIVITY("RABBIT_ACTIVITY")
}
