/*
 * Carries one vertical's rank page: the viewer's rank and ranking cycle, reusing RankHomeBean's
 * nested types, plus that vertical's posts.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.bean.RankHomeBean.RankCircle
import cn.syvefen.android.square.bean.RankHomeBean.RankUser
import cn.syvefen.android.square.post.bean.Post

import java.io.Serializable

class RankVerticalBean : Serializable {
    var selfRank: RankUser? = null

    /**
     * 排行周期
     */
    var rankCycle: RankCircle? = null
    var posts: List<Post>? = null
}
