/*
 * Declares what a user-home header view accepts: the user with a list position, follow counts,
 * home and page parameters, school authentication, a hidden-content reason, follow-guide
 * visibility, meet-popup info and a like animation view. The square fragment obtains an
 * implementation through the router and forwards its data here.
 */
package cn.syvefen.android.component.square.post

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount
import cn.syvefen.android.component.home.user.UserHomeParams
import cn.syvefen.android.lib.analyticsV2.IPageParams
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.component.componentlib.service.user.bean.User

interface UserHomeHeaderService {
    fun setUser(user: User, position: Int)
    fun setUserFollowData(userFollowCount: UserFollowCount)
    fun setUserHomeParams(userHomeParams: UserHomeParams)
    fun setPageParams(pageParams: IPageParams)
    /**
     * The fragment installs the returned view as the first header of its post list.
     */
    fun getContentView(): View
    fun setAuthSchool(user: User)
    fun loadHideContent(hideContentReason:String)
    fun setGuideSetFollowLayoutVisibility()
    fun isGuideSetFollowVisible(): Boolean
    fun setMeetPopInfo(meetPopInfo: MeetPopInfo)
    fun setLikeMeCallbackView(view: LottieAnimationView)
}
