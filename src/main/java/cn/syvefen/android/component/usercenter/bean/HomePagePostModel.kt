/*
 * Wraps a home-page post payload with its result code, message and a paging flag.
 */
package cn.syvefen.android.component.usercenter.bean

import cn.syvefen.android.square.bean.HomePagePostInfo

data class HomePagePostModel (
    var homePagePostInfo: HomePagePostInfo?, var code: Int, var message: String?
) {
    //当前分页是否需要显示next
    var isNext = false
}
