/*
 * Maps the integer apply-status codes 0 to 6 to enum constants and label strings. The of()
 * function turns a code into a constant, and transformDesc() turns a code into text to display.
 */
package cn.syvefen.android.component.group.bean

/**
 *
 * Description:申请状态
 *
 */
enum class ApplyStatus(val type: Int, val typeDesc: String) {

    //申请类型

    // 0:未申请 1:未审核 2:已通过,3:已拒绝 4:已忽略 5:已过期
    UNAPPLY(0, "\u672a\u7533\u8bf7"),
    UNREVIEWED(1, "\u672a\u5ba1\u6838"),
    APPROVED(2, "\u5df2\u901a\u8fc7"),
    REJECTED(3, "\u5df2\u62d2\u7edd"),
    IGNORE(4, "\u5df2\u5ffd\u7565"),
    EXPIRED(5, "\u5df2\u8fc7\u671f"),
    /**
     * DEFAULT has the same typeDesc escape string as UNREVIEWED.
     */
    DEFAULT(6, "\u672a\u5ba1\u6838");

    companion object {

        /**
         * Codes 6 and any unknown value both fall back to UNREVIEWED, so of() never returns
         * DEFAULT. For example, of(6) and of(9) both give UNREVIEWED.
         */
        fun of(type: Int) = when (type) {
            UNAPPLY.type -> UNAPPLY
            UNREVIEWED.type -> UNREVIEWED
            APPROVED.type -> APPROVED
            REJECTED.type -> REJECTED
            IGNORE.type -> IGNORE
            EXPIRED.type -> EXPIRED
            DEFAULT.type -> UNREVIEWED
            else -> UNREVIEWED
        }

        /**
         * 申请状态type 转化描述
         */
        fun transformDesc(type: Int): String = when (type) {
            // Code 1 and any unmatched code, including 0, return the same string. Code 6 returns
            // the same text as DEFAULT's typeDesc.
            UNREVIEWED.type -> "\u540c\u610f"
            APPROVED.type -> "\u5df2\u540c\u610f"
            REJECTED.type -> "\u5df2\u62d2\u7edd"
            IGNORE.type -> "\u5df2\u5ffd\u7565"
            EXPIRED.type -> "\u5df2\u8fc7\u671f"
            DEFAULT.type -> "\u672a\u5ba1\u6838"
            else -> "\u540c\u610f"
        }

    }

}
