/*
 * Shows a square post list for a user, with the user-home header view inserted as the list's first
 * header. The header service is resolved lazily through the router on first use. Each setter
 * forwards only non-null data to it, and every call becomes a no-op when no service is registered.
 * initView attaches the header view and any scroll listener assigned before it runs, and
 * onDestroyView detaches all headers again.
 */
package cn.syvefen.android.component.square.post

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount
import cn.syvefen.android.lib.analyticsV2.IPageParams
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.component.componentlib.service.user.bean.User

/**
 * 我的广场&他人的广场
 */
class UserMeSquareFragment : BaseUserSquareFragment(), IHomeRecyclerView {

    /**
     * Resolved only on first access, and stays null if either router lookup yields nothing.
     */
    private val userHomeService: UserHomeHeaderService? by lazy {
        RingRouter.instance().service(UserHomeService::class.java)?.userHomeHeader()
    }

    /**
     * Read only in initView, so it must be assigned before the view is created to take effect.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Callers must handle null, which is returned while the view binding does not exist yet.
     */
    override fun getCurrentRecyclerView(): RecyclerView? {
        if (isBindingInitialized()) {
            return binding.userSquareRecyclerView
        }
        return null
    }

    override fun initView() {
        super.initView()
        userHomeService?.getContentView()?.let {
            mUserSquareAdapter.setHeaderView(it, 0)
        }
        onScrollListener?.let {
            binding.userSquareRecyclerView.addOnScrollListener(it)
        }
    }

    companion object {
        /**
         * Packs the id and source into the arguments under "userIdEcpt" and
         * "key_user_home_source"; a null id is stored as null.
         */
        fun newInstance(userHomeSource: Int, userIdEcpt: String?): UserMeSquareFragment {
            val fragment = UserMeSquareFragment()
            val bundle = Bundle()
            bundle.putString("userIdEcpt", userIdEcpt)
            bundle.putInt("key_user_home_source", userHomeSource)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The header view comes from a service held by the fragment, which outlives its view, so
        // the header is detached here before a later initView adds it again.
        mUserSquareAdapter.removeAllHeaderView()
    }

    fun setGuideSetFollowLayoutVisibility() {
        userHomeService?.setGuideSetFollowLayoutVisibility()
    }

    fun setLikeMeLottieAnimationView(view: LottieAnimationView?){
        view?.let {
            userHomeService?.setLikeMeCallbackView(it)
        }
    }
    fun setMeetPopInfo(meetPopInfo:MeetPopInfo?){
        meetPopInfo?.let {
            userHomeService?.setMeetPopInfo(it)
        }
    }

    /**
     * The field takes the value even when it is null, but the header service and data action
     * receive only non-null params.
     */
    fun setPageParams(params: IPageParams?){
        iPageParams = params
        params?.let {
            userHomeService?.setPageParams(it)
            mUserSquareDataAction.iPageParams = params
        }
    }

    fun setUser(user: User, position: Int) {
        // School authentication is pushed before the user data itself.
        userHomeService?.setAuthSchool(user)
        userHomeService?.setUser(user,position)
    }

    fun setUserFollowData(userFollowCount: UserFollowCount?) {
        userFollowCount?.let {
            userHomeService?.setUserFollowData(it)
        }
    }
}
