/*
 * Holds an exhibition page's data: the item list, unread hints, upgrade state, owner details and
 * jump URLs. Only exhibitList and bgUrlList may be null; the other fields start non-null, with
 * gender defaulting to 2 and level to -1.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ExhibitionMo : Serializable {
    /**
     * A null exhibitList is distinct from an empty one, so readers must null-check it before
     * iterating.
     */
    var exhibitList: List<ExhibitionItemMo>? = null
    var unReadNum = 0

    /**
     * 是否可以去升级
     */
    var promoteFlag = false

    /**
     * 可以发起升级的时间
     */
    var promoteUpdateTime: Long = 0

    /**
     * 未读提示文案
     */
    var unReadWord = ""

    /**
     * 目标用户签名
     */
    var targetUserSignature = ""

    /**
     * 是否需要引导
     */
    var needGuide = ""

    /**
     * 性别
     */
    var gender = 2

    /**
     * 背景图片地址列表
     */
    var bgUrlList: List<String>? = null

    /**
     * 等级
     */
    var level = -1

    /**
     * 藏品总数量
     */
    var totalNum = 0

    /**
     * store 跳转地址
     */
    var storeJumpUrl = ""

    /**
     * 升级地址
     */
    var promoteUrl = ""

    /**
     * 升级跳转地址
     */
    var promoteJumpUrl = ""
    var marketLimitJumpUrl = ""
    var nftExhibitsJumpUrl = ""
    var avatarExhibitsJumpUrl = ""
}
