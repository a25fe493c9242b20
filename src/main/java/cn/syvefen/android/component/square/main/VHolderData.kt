/*
 * Gathers flags, ids and callbacks into one data class so a caller sets only the fields it needs
 * and leaves the rest at their defaults. Every field is a var, so any holder of the same instance
 * sees later changes.
 */
package cn.syvefen.android.component.square.main

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.component.square.main.squarepost.square.Square
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.post.bean.Post

/**
 * By default getPosts returns a new empty list on each call, hot and lccType are -1, source and
 * sceneCode are empty strings, schoolBarAuthSuccess is true, and every callback is null.
 */
data class VHolderData(
    var tagName: String? = null,
    var isTag: Boolean = false,
    var tagId: Long = 0,
    var musicType: String? = null,
    var hot: Int = -1,
    var getPosts: () -> List<Post> = { mutableListOf() },
    var lccType: Int = -1,
    var source: String? = "",
    var iPageParams: IPageParams? = null,
    var square: Square? = null,
    var onMoreClick: ((position: Int, post: Post) -> Unit)? = null,
    //是否通过校园身份认证
    var schoolBarAuthSuccess: Boolean = true,
    //跳转到学校认证页面
    var needAuthSchool: (() -> Unit)? = null,
    var onItemClick: ((position: Int, post: Post) -> Unit)? = null,
    var fm:FragmentManager? = null,
    var removeData: ((data:Any) -> Unit)? = null,
    var removePosition: ((itemCount:Int) -> Unit)? = null,
    var toDetail:View.OnClickListener? = null,
    var longClick:View.OnLongClickListener? = null,
    var doubleClick:((View) -> Unit)? = null,
    var sceneCode: String? = "",
    var isSecretFriend: Boolean = false
)
