/*
 * Shows the user's recent conversations in a vertical list, leaving out those whose user is
 * missing or whose user id is an MP chat id. initView creates the adapter and its click handler,
 * and initData fills that adapter from the chat service. Every setList call goes through a
 * nullable adapter, so the data only reaches the screen when initView has already run. Tapping a
 * row opens an H5 complaints page through the router, built from the tapped conversation's user
 * fields.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.UserConversationAdapter
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.lib.basic.utils.ListUtils

class MyRecentFragment : BaseKotlinFragment() {

    /**
     * Created once on first use and shared by every getEmptyView call, so each call rewrites the
     * description on the same view instance.
     */
    private val commonEmptyView by lazy { CommonEmptyView(requireContext()) }
    fun getEmptyView(pageFrom: String): CommonEmptyView {
        // A pageFrom outside the three handled values leaves whatever description the view already
        // had, such as the default description of CommonEmptyView on a first call.
        when (pageFrom) {
            "page_recent" -> {
                commonEmptyView.emptyDesc = "没有找到相关用户"
            }
            "page_group" -> commonEmptyView.emptyDesc = "没有找到相关群组"
            "page_friend" -> commonEmptyView.emptyDesc = "没有找到相关用户"
        }
        return commonEmptyView
    }


    private var recentConversationList: List<UserConversation>? = null
    private var userConversationAdapter: UserConversationAdapter? = null

    companion object {
        fun newInstance(): MyRecentFragment {
            val myRecentFragment =  MyRecentFragment()
            // The arguments are an empty Bundle, and nothing in this class reads them.
            myRecentFragment.arguments = Bundle()
            return myRecentFragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.layout_follow_friend_fragment
    }

    override fun initData() {
        super.initData()
        // Null when the service isn't registered or returns null; then the filter below is
        // skipped, the list stays null and the empty branch runs.
        recentConversationList = RingRouter.instance().service(ChatService::class.java)?.getRecentConversationList<UserConversation>()
        val filteredList = recentConversationList?.filter {
            // A conversation survives only if its user is non-null and that user's id, as a
            // string, is not an MP chat id; a null user makes the let return null, which is not
            // equal to true. Example: of three conversations with user A, a user with an MP id,
            // and no user, only A remains.
            it.user?.let { user -> !MpChatViewState.isMpChatId(user.userId.toString()) } == true
        }
        // The filtered list is kept even when filtering leaves nothing
        if (filteredList != null) {
            // The filtered copy replaces the service list whenever the service returned a list.
            recentConversationList = filteredList.toList()
        }
        if (!ListUtils.isEmpty(recentConversationList)) {
            userConversationAdapter?.setList(recentConversationList)
        } else {
            // Clearing before setting the empty view keeps rows from an earlier load from staying
            // visible behind it.
            userConversationAdapter?.setList(null)
            userConversationAdapter?.setEmptyView(getEmptyView("page_recent"))
        }
    }

    override fun initView() {

        mRootView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        userConversationAdapter = UserConversationAdapter()
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = userConversationAdapter
        userConversationAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as UserConversation

            // The path and source parameter are fixed here, and H5Helper.buildUrl combines this
            // base with the map entries built below.
            val baseUrl = Const.BASE_H5_URL+ "webview/#/complaints?source=707"
            val map = hashMapOf<String,String>()
            map["origin"] = "master"
            // data.user is read without a null check; conversations with no user are filtered out
            // in initData.
            map["targetUserIdEcpt"] = data.user.userIdEcpt

            map["avatarName"] = data.user.avatarName
            map["signature"] = data.user.signature
            map["avatarColor"] = data.user.avatarColor
            RingRouter.instance()
                .route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(baseUrl,map))
                .withBoolean("isShare", false)
                .navigate()
        }

    }
}
