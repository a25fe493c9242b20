/*
 * Shows the user's followed groups as a paged list with pull-to-refresh, a load-more footer, an
 * empty view and long-press removal. The presenter fetches pages by cursor, and the result comes
 * back through getUserGroupSuccess or showError, which replace or append adapter rows and set the
 * footer status. lastId is the shared cursor: refresh resets it to 0, each non-empty page moves it
 * to that page's last id, and the result handlers check it to tell the first page from later ones.
 * When the arguments carry "share_data", tapping a group forwards that data into the group chat
 * after a confirm dialog instead of just opening it. Groups leave the list either after a server
 * removal call or when a RemoveGroupEvent arrives on the event bus.
 */
package cn.syvefen.android.component.home.user.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.event.RemoveGroupEvent
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.group.ChatGroupApiService
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.interface_.ItemLongClick
import cn.syvefen.android.component.home.user.interface_.PopDelClick
import cn.syvefen.android.component.home.user.popwindow.PopHelper
import cn.syvefen.android.component.home.user.presenter.UserGroupPresenter
import cn.syvefen.android.component.home.user.view.IUserGroupView
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ListUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class UserGroupListFragment : BaseFragment<UserGroupPresenter>(), IUserGroupView {
    /**
     * Cursor value for the first page; every first-page versus later-page decision compares lastId
     * with it.
     */
    private val DEFAULT_PAGE_CURSOR = 0L
    private val PAGE_SIZE = 100
    /**
     * Cursor sent with the next request: 0 on a fresh fragment or after refresh, otherwise the id
     * of the last item in the previous page.
     */
    private var lastId = 0L
    private var followGroupAdapter: FollowGroupAdapter? = null
    /**
     * Set only in onAttach when share data is present; it switches item taps into forwarding mode.
     */
    private var isChoice = false
    private var shareInfo: ChatShareInfo? = null
    private var nbLoadMoreAdapter: NBLoadMoreAdapter<FollowGroupModel, EasyViewHolder>? = null

    /**
     * Handles an empty or null page. On later pages the rows already loaded stay and the footer
     * gets status 3, the same status used when a page ends with id -1. On the first page the list
     * is cleared and the empty view shown, so a refresh that returns nothing drops the old rows.
     */
    private fun dealEmptyView() {
        if (DEFAULT_PAGE_CURSOR != lastId) {
            nbLoadMoreAdapter!!.setStatus(3)
        } else {
            view!!.findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.VISIBLE
            followGroupAdapter!!.dataList.clear()
            followGroupAdapter!!.notifyDataSetChanged()
        }
    }

    private fun getFollowGroups(lastId: Long) {
        presenter.getFollowGroupList(lastId, PAGE_SIZE)
    }

    override fun getRootLayoutRes(): Int = R.layout.c_usr_fragment_user_follow_group

    /**
     * On the first page only the spinner stops, so the earlier rows or empty view stay. On later
     * pages the footer gets status 1, which the footer click handler answers by retrying with the
     * same cursor.
     */
    override fun showError() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
        if (DEFAULT_PAGE_CURSOR != lastId) {
            nbLoadMoreAdapter!!.setStatus(1)

        }
    }

    override fun createPresenter(): UserGroupPresenter? = UserGroupPresenter(this)

    /**
     * Example: lastId is 0 and the page's ids end in 57, so the rows replace the list, the footer
     * gets status 2 and lastId becomes 57. The next load-more then sends 57 and its rows are
     * appended.
     */
    override fun getUserGroupSuccess(list: ArrayList<FollowGroupModel>?) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        if (list == null || ListUtils.isEmpty(list)) {
            dealEmptyView()
            return
        } else {
            view!!.findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.GONE
        }
        if (lastId == DEFAULT_PAGE_CURSOR) {
            followGroupAdapter!!.updateDataSet(list)
        } else {
            followGroupAdapter!!.dataList.addAll(list)
            followGroupAdapter!!.notifyDataSetChanged()
        }
        // A last id of -1 gets status 3. Any other last id gets status 2, so the footer can load
        // again.
        if (-1L == list[list.size - 1].id) {
            nbLoadMoreAdapter!!.setStatus(3)

        } else {
            nbLoadMoreAdapter!!.setStatus(2)
        }
        lastId = list[list.size - 1].id
    }

    /**
     * Removes each entry that has a non-empty group name and a matching groupId. The empty view is
     * shown once no rows are left.
     */
    @Subscribe
    fun handleRemoveGroupEvent(removeGroupEvent: RemoveGroupEvent) {
        // iterate over a copy so removing an item does not break the iteration
        followGroupAdapter?.dataList?.toList()?.forEach {
            if (!TextUtils.isEmpty(it.groupName) && it.groupId == removeGroupEvent.groupId) {
                followGroupAdapter?.dataList?.remove(it)
                if (followGroupAdapter?.dataList?.size == 0) view!!.findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.VISIBLE
                followGroupAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initViewsAndEvents(view: View?) {
    }

    /**
     * On a fresh fragment lastId is still 0, so this first request is handled as the first page.
     */
    override fun initData() {
        getFollowGroups(lastId)
    }

    /**
     * Share data is read at attach time so that isChoice is already set before any item can be
     * tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        shareInfo = arguments?.getParcelable("share_data")
        if (shareInfo != null) {
            isChoice = true
        }

    }

    /**
     * Without a context this returns early, and both adapters stay null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context ?: return
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // Resetting the cursor makes the result count as the first page, so it replaces the
            // rows instead of appending to them.
            lastId = DEFAULT_PAGE_CURSOR
            getFollowGroups(lastId)
        }

        getView()!!.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        followGroupAdapter = FollowGroupAdapter(requireContext())
        // The RecyclerView gets this wrapper rather than followGroupAdapter, and the wrapper adds
        // the footer around the wrapped adapter's rows.
        nbLoadMoreAdapter = NBLoadMoreAdapter(followGroupAdapter)
        nbLoadMoreAdapter!!.setOnLoadMoreListener {
            getFollowGroups(lastId)
        }
        if (nbLoadMoreAdapter != null) {
            // A footer click at status 1, the error status, sets status 2 and asks again with the
            // same cursor. A click at status 3 sets 3 again.
            nbLoadMoreAdapter!!.setOnLoadMoreViewClickListener { containerView, loadPosition ->
                when (loadPosition) {
                    1 -> {
                        nbLoadMoreAdapter?.setStatus(2)
                        getFollowGroups(lastId)
                    }
                    3 -> nbLoadMoreAdapter?.setStatus(3)
                }
            }
        }
        getView()!!.findViewById<RecyclerView>(R.id.list).adapter = nbLoadMoreAdapter
        // In choice mode the chat opens with shareInfo only after the confirm dialog, whose prompt
        // is built from the group name. Otherwise the chat opens at once. The listener returns
        // false.
        followGroupAdapter?.setOnItemClickListener { item, view, position ->
            if (isChoice) {
                activity?.let {
                    RingRouter.instance().service(IPrivateChatService::class.java)?.getForwardConfirmDialog(it, "分享给 " + item.groupName) {
                        RingRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity, item.groupId, shareInfo, "group_follow_source")
                    }
                }
            } else {
                RingRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity, item.groupId, "group_follow_source")
            }
            false
        }
        // Long press shows a popup anchored on the row's view, which the layout manager finds by
        // position. Its delete action removes that group.
        followGroupAdapter?.itemLongClick = (object : ItemLongClick {
            override fun onItemLongClick(position: Int, groupModel: FollowGroupModel?) {
                groupModel ?: return
                activity?.let {
                    PopHelper.showPopupWindow(it,
                            (getView()!!.findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager).findViewByPosition(position),
                            object : PopDelClick {
                                override fun deleteGroup() {
                                    removeCurrentGroup(groupModel)
                                }
                            })
                }
            }

        })
    }

    /**
     * Calls groupSave with the group id and 0. The row leaves the local list only when the
     * callback gets true. A false or null value leaves the list unchanged.
     */
    internal fun removeCurrentGroup(groupModel: FollowGroupModel) {
        ChatGroupApiService.groupSave(groupModel.groupId, 0, object : SimpleHttpCallback<Boolean?>() {
            override fun onNext(value: Boolean?) {
                if (value == true) {
                    followGroupAdapter?.dataList?.remove(groupModel)
                    if (followGroupAdapter?.dataList?.size == 0) view?.findViewById<NestedScrollView>(R.id.refresh_empty)?.visibility = View.VISIBLE
                    followGroupAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Returns the adapter's live list, not a copy. It is null before onViewCreated has built the
     * adapter.
     */
    fun getFollowGroupList(): ArrayList<FollowGroupModel>? {
        return followGroupAdapter?.dataList as ArrayList<FollowGroupModel>?
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments may carry the "share_data" parcelable that onAttach reads.
         */
        fun newInstance(args: Bundle?) = UserGroupListFragment().apply {
            arguments = args
        }
    }
}
