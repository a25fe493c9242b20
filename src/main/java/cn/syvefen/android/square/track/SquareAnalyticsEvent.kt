/*
 * Every public helper builds a map of event fields and passes it to event(), which picks the
 * RingAnalyticsV2 overload with or without the page's id and params. Post events start from
 * postMap and recommend-user events from userMap, so the post id, author id and algorithm field go
 * under the same keys across events. Most missing values are sent as "-100" rather than left out.
 * The exceptions are from_star_rank, which falls back to "0", and the post fields, which are
 * absent when the post is null.
 */
package cn.syvefen.android.square.track

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.bean.RecommendUser
import cn.syvefen.android.square.post.bean.Post
import com.quarolor.component.componentlib.service.user.bean.User

/**
 * Square analytics events: each helper sends one event through RingAnalyticsV2, "clk" for a
 * click, "exp" for an exposure and "pef" for a performance record. Page params go along when the
 * caller has them.
 */
object SquareAnalyticsEvent {

    private fun event(type: String, name: String, params: MutableMap<String, Any?>, pageParams: IPageParams?) {
        // The cast is unchecked: it changes only the static type the analytics call accepts, and
        // no value in the map is converted or checked.
        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, Any>
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent(type, name, map)
        } else {
            RingAnalyticsV2.getInstance().onEvent(type, name, pageParams.id(), pageParams.params(), map)
        }
    }

    private fun postMap(post: Post?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // A null post leaves the map empty, so the event still goes out, carrying only its own
        // fields.
        if (post != null) {
            map["pId"] = post.id.toString()
            // A null author id is sent as "-100"; algExt is whatever trackAlgExt returns, with no
            // fallback.
            map["tuid"] = post.authorIdEcpt ?: "-100"
            map["algExt"] = post.trackAlgExt()
        }
        return map
    }

    @JvmStatic
    fun trackClickPostAudio(post: Post?, audioType: String?, iPageParams: IPageParams?) {
        val map = postMap(post)
        map["audioType"] = audioType ?: "-100"
        event("clk", "Post_Audio", map, iPageParams)
    }

    @JvmStatic
    fun trackClickPostTag(post: Post?, tagId: Long, iPageParams: IPageParams?) {
        val map = postMap(post)
        map["tId"] = tagId.toString()
        event("clk", "Post_Tag", map, iPageParams)
    }

    @JvmStatic
    fun trackClickRecommendSquare_PostVote(post: Post?, iPageParams: IPageParams?) {
        event("clk", "RecommendSquare_PostVote", postMap(post), iPageParams)
    }

    @JvmStatic
    fun trackClickSquare_PostMusic(post: Post?, mode: Int, iPageParams: IPageParams?) {
        val map = postMap(post)
        // mode is sent as an Int, not as a string like the other fields.
        map["mode"] = mode
        event("clk", "Square_PostMusic", map, iPageParams)
    }

    @JvmStatic
    fun trackExpoSquare_VideoPlayOneEnd(post: Post?, duration: String?, loop: String?, iPageParams: IPageParams?) {
        val map = postMap(post)
        map["duration"] = duration ?: "-100"
        map["loop"] = loop ?: "-100"
        event("exp", "Square_VideoPlayOneEnd", map, iPageParams)
    }

    @JvmStatic
    fun trackExpoSquare_VideoPlayOneEnd_Plus(
        post: Post?, duration: String?, loop: String?, videoCoverUrl: String?, videoIndex: Int,
        iPageParams: IPageParams?
    ) {
        val map = postMap(post)
        map["duration"] = duration ?: "-100"
        map["loop"] = loop ?: "-100"
        map["videoCoverUrl"] = videoCoverUrl ?: "-100"
        // videoIndex stays an Int, while the other added fields are strings with a "-100"
        // fallback.
        map["videoIndex"] = videoIndex
        event("exp", "Square_VideoPlayOneEnd_Plus", map, iPageParams)
    }

    private fun userMap(userIdEcpt: String?, algExt: String?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // Unlike postMap, an empty string is also replaced, so both null and "" become "-100".
        map["tuid"] = if (userIdEcpt.isNullOrEmpty()) "-100" else userIdEcpt
        map["algExt"] = if (algExt.isNullOrEmpty()) "-100" else algExt
        return map
    }

    @JvmStatic
    fun trackExpoRecommendUser(user: RecommendUser?) {
        event("exp", "RecommendUser_Exp", userMap(user?.userIdEcpt, user?.algExt), null)
    }

    @JvmStatic
    fun trackClickRecommendUserAvatar(user: RecommendUser?) {
        event("clk", "RecommendUser_Avatar", userMap(user?.userIdEcpt, user?.algExt), null)
    }

    @JvmStatic
    fun trackClickRecommendUserFocus(user: RecommendUser?) {
        event("clk", "RecommendUser_Follow", userMap(user?.userIdEcpt, user?.algExt), null)
    }

    @JvmStatic
    fun trackClickRecommendUserFocus(user: User?) {
        // The User overload has no algorithm field, so algExt is always sent as "-100" under the
        // same event name as the RecommendUser overload.
        event("clk", "RecommendUser_Follow", userMap(user?.userIdEcpt, null), null)
    }

    @JvmStatic
    fun trackClickRecommendUserCardClose(user: RecommendUser?) {
        event("clk", "RecommendUser_Close", userMap(user?.userIdEcpt, user?.algExt), null)
    }

    @JvmStatic
    fun trackClickRecommendUserTotalCardClose() {
        // The close-all event carries no fields and no page params.
        event("clk", "RecommendUser_TotalClose", HashMap(), null)
    }

    /** Records which page asked for a user's post list, with the page id it ran under. */
    @JvmStatic
    fun trackHomePageParams(userIdEcpt: String?, source: String?, pageId: String?) {
        val map = HashMap<String, Any?>()
        map["tuid"] = userIdEcpt ?: "-100"
        map["source"] = source ?: "-100"
        // pageId treats empty like null, while userIdEcpt and source replace only null, so an
        // empty source is sent as "".
        map["pageId"] = if (pageId.isNullOrEmpty()) "-100" else pageId
        event("pef", "HomePage_PostListParams", map, null)
    }

    @JvmStatic
    fun trackTimeBarExpo() {
        event("exp", "HomePage_TimeBarExp", HashMap(), null)
    }

    @JvmStatic
    fun trackTimeBarTimeClick() {
        event("clk", "HomePage_TimeBarTime", HashMap(), null)
    }

    @JvmStatic
    fun trackRingStarRankExpo(tabName: String?, fromStarRank: String?) {
        val map = HashMap<String, Any?>()
        map["tab_name"] = tabName ?: "-100"
        // A missing from_star_rank is sent as "0", not "-100".
        map["from_star_rank"] = fromStarRank ?: "0"
        event("exp", "RingStarRank_Exp", map, null)
    }

    @JvmStatic
    fun trackRingStarRankTabClick(tabName: String?) {
        val map = HashMap<String, Any?>()
        map["tab_name"] = tabName ?: "-100"
        event("clk", "RingStarRank_TabClk", map, null)
    }

    @JvmStatic
    fun trackRingStarRankUserFollow(userIdEcpt: String?, pId: String?, tabName: String?) {
        val map = HashMap<String, Any?>()
        map["tuid"] = userIdEcpt ?: "-100"
        // pId falls back to "-100" when null or empty; tuid and tab_name fall back only when null.
        map["pId"] = if (pId.isNullOrEmpty()) "-100" else pId
        map["tab_name"] = tabName ?: "-100"
        event("clk", "RingStarRank_UserFollow", map, null)
    }

    @JvmStatic
    fun trackRingStarPostClick(userIdEcpt: String?, pId: String?, tabName: String?) {
        val map = HashMap<String, Any?>()
        map["tuid"] = userIdEcpt ?: "-100"
        map["pId"] = if (pId.isNullOrEmpty()) "-100" else pId
        map["tab_name"] = tabName ?: "-100"
        event("clk", "RingStarRank_PostClk", map, null)
    }

    @JvmStatic
    fun trackStarRankPostExpo(post: Post?, tabName: String?) {
        // Built from postMap, so the exposure carries the same pId, tuid and algExt keys as the
        // post click events, plus the tab name.
        val map = postMap(post)
        map["tab_name"] = tabName ?: "-100"
        event("exp", "RingStarRank_PostExp", map, null)
    }
}
