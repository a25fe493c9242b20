/*
 * Holds the per-list settings and callbacks that square adapter components read, and turns the
 * page id from iPageParams into tracking strings. Callers fill the mutable fields before use. The
 * three tracking methods each switch on the same three page ids and return "" for an unset
 * iPageParams or any other id.
 */
package cn.syvefen.android.square.component

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.PageFrom
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import com.quarolor.component.componentlib.service.user.bean.User

class SquareAdapterDataAction {

    // 公务接口数据
    var fragmentManager: FragmentManager? = null
    var lifecycle: Lifecycle? = null
    var itemClick: TopicItemClick? = null
    var hasTopic = false
    var isMine = false
    var dismissListener: DialogInterface.OnDismissListener? = null
    var user: User? = null

    var iPageParams: IPageParams? = null
        set(value) {
            field = value
        }
    /**
     * The getter turns a stored null into "", so reads never yield null even after assigning null.
     */
    var source: String? = ""
        get() = field ?: ""

    var pageFrom = PageFrom.NONE
    var userTopics: List<UserTopic>? = null
        set(value) {
            value?.forEach {
                it.inTopics = false
            }
            field = value
        }


    var toDetailClick: View.OnClickListener? = null
    var ringMate = false
    var onItemPartClickListener: OnItemPartClickListener? = null
    var postLikeListener: ((post: Post) -> Unit)? = null
    var sceneCode: String? = null

    /**
     * The result varies by page: "HomePage_TAMain" gives source, "RingmateSpace_Main" gives the
     * enum name of pageFrom (the default NONE gives "NONE"), and "HomePage_Main" gives "".
     */
    fun getTrackSource(): String {
        return when (iPageParams?.id()) {
            "HomePage_TAMain" -> source ?: ""
            "HomePage_Main" -> ""
            "RingmateSpace_Main" -> pageFrom.name
            else -> ""
        }
    }

    /**
     * Both homepage ids map to the same type, "homePageSelf".
     */
    fun getTrackType(): String {
        return when (iPageParams?.id()) {
            "HomePage_TAMain" -> "homePageSelf"
            "HomePage_Main" -> "homePageSelf"
            "RingmateSpace_Main" -> "squareRecommend"
            else -> ""
        }
    }

    fun toDetailEid(): String {
        return when (iPageParams?.id()) {
            "HomePage_TAMain" -> "HomeTAMain_PostDetail"
            "HomePage_Main" -> "HomePage_PostDetail"
            "RingmateSpace_Main" -> "RingmateSpace_PostDetail"
            else -> ""
        }
    }

}
