/*
 * Holds the star-rank home page data: the ranking cycle, share content, the viewer's own rank, the
 * vertical tabs and, for each vertical, a list of ranked users. RankHomeBean and its five nested
 * classes all implement Serializable, so the whole tree can go through Java serialization as long
 * as every list assigned to it is serializable too.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

/**
 * 星球排行主页数据
 */
class RankHomeBean : Serializable {
    /**
     * 排行周期
     */
    var rankCycle: RankCircle? = null
    /**
     * 分享内容
     */
    var shareInfo: ShareInfo? = null

    var selfRank: RankUser? = null
    var verticalList: List<VerticalTab>? = null

    var starList: List<RankStarList>? = null

    class ShareInfo : Serializable {
        var title: String? = ""
        var subTitle: String? = ""
        var imageUrl: String? = ""
        var linkUrl: String? = ""
    }

    class RankUser : Serializable {
        var userIdEcpt: String? = ""
        var nickName: String? = ""
        var avatarName: String? = ""
        var avatarColor: String? = ""
        var verticalName: String? = ""
        var verticalCode: String? = ""
        var medalRank: Int? = null
        var followed: Boolean? = false
    }

    class RankStarList : Serializable {
        var verticalName: String? = ""
        var verticalCode: String? = ""
        var items: List<RankUser>? = null
    }

    class RankCircle : Serializable {
        var startTime: Long? = 0
        var endTime: Long? = 0
    }

    class VerticalTab : Serializable {
        var name: String? = ""
        var code: String? = ""

        companion object {
            const val CODE_HOME = "main"
            const val NAME_HOME = "主会场"

            /**
             * mainTab builds a fresh VerticalTab on every read, pairing NAME_HOME with CODE_HOME
             * "main", so a caller can change the returned tab without affecting any other caller.
             */
            val mainTab: VerticalTab
                get() {
                    val tab = VerticalTab()
                    tab.name = NAME_HOME
                    tab.code = CODE_HOME
                    return tab
                }
        }
    }
}
