package cn.syvefen.android.square.data

import cn.syvefen.android.square.bean.PermissionModel
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean

/**
 * Process-wide square state: permission models keyed by Int, the friendly-comment agreement bean,
 * and a personalized-recommendation flag that starts out true.
 */
object SquareDataCenter {
    /**
     * 广场权限信息
     */
    val permissionMap: HashMap<Int, PermissionModel> = HashMap()

    /**
     * 友好发言协议bean
     */
    var friendlyCommentAgreement: FriendlyCommentAgreementBean? = null

    /**
     * 个性化推荐是否开启
     */
    var isPersonalRecommendOpen: Boolean = true

}
