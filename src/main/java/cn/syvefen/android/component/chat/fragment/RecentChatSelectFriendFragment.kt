/*
 * Lists recent conversations as selectable rows for a friend-picking screen and reports each pick
 * to a callback set by the host. Arguments from newInstance are read in initViewsAndEvents and
 * passed to the adapter that onViewCreated builds before it starts the first load. getUserFriends
 * reads the chat service, filters the result on a background executor and applies it on the main
 * thread as either the adapter's data set or the empty message. recentConversationList is the
 * shared state that getDataList later turns into UserBean results.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsUserConversationAdapter
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter

class RecentChatSelectFriendFragment : BaseFragment<Presenter>() {

    private var resultCallBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>? = null
    var selectFriendsMemberAdapter: SelectFriendsUserConversationAdapter? = null
    private var nbLoadMoreAdapter: NBLoadMoreAdapter<UserConversation, EasyViewHolder>? = null
    private var selectType = 0
    private var selectSize = 0
    private var selectGender = 0
    private var strictGender = false //是严格校验性别还是非严格校验性别


    /**
     * Written only on the main thread inside getUserFriends, and stays null until a load with
     * selectType 0 finishes.
     */
    private var recentConversationList: ArrayList<UserConversation>? = null


    private fun getUserFriends() {
        val userList = RingRouter.instance().service(ChatService::class.java)?.getRecentConversationList<UserConversation>()
        // Null or empty service data shows the empty message at once, without starting a
        // background task.
        if (ListUtils.isEmpty(userList)) {
            showEmpty()
        } else {
            LightExecutor.execute(object : MateRunnable("getUserFriends") {
                override fun execute() {
                    // Only selectType 0 builds a list. For any other type builtList is null and
                    // recentConversationList keeps its previous value, so a first load shows the
                    // empty message.
                    val builtList: ArrayList<UserConversation>? = if (selectType == 0) arrayListOf() else null
                    if (builtList != null) {
                        userList?.forEach {
                            if (it.user != null) {
                                builtList.add(it)
                            }
                        }
                    }
                    // The task may run on the executor thread or inline on the main thread. Both
                    // branches apply the same result, and the first posts to the UI handler so the
                    // adapter and views are touched only on the main thread.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            builtList?.let { recentConversationList = it }
                            if (recentConversationList.isNullOrEmpty()) {
                                this@RecentChatSelectFriendFragment.showEmpty()
                            } else {
                                selectFriendsMemberAdapter?.updateDataSet(recentConversationList)
                            }
                        }
                    } else {
                        builtList?.let { recentConversationList = it }
                        if (recentConversationList.isNullOrEmpty()) {
                            this@RecentChatSelectFriendFragment.showEmpty()
                        } else {
                            selectFriendsMemberAdapter?.updateDataSet(recentConversationList)
                        }
                    }
                }
            })
        }
        // Set as soon as the task is started, not when it finishes, so the status changes before
        // the list is updated.
        nbLoadMoreAdapter?.setStatus(3)
    }


    private fun initRecycleView() {
        // view!! needs the view to exist, which holds because this is called from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Takes the size and gender fields as they stand now, so initViewsAndEvents must have read
        // the arguments first or the field defaults of 0, 0 and false are used.
        selectFriendsMemberAdapter = SelectFriendsUserConversationAdapter(
            context,
            selectSize,
            selectGender,
            strictGender
        )
        nbLoadMoreAdapter = NBLoadMoreAdapter(selectFriendsMemberAdapter!!)
        selectFriendsMemberAdapter?.setSelectItemClick(object :
            SelectItemClick<UserBean> {
            override fun onItemClick(t: UserBean?, position: Int, id: Int) {
                // Nothing happens when no callback has been set through setResultCallBack.
                resultCallBack?.onReceiveResult(t!!, id)
            }
        })
        nbLoadMoreAdapter?.setOnLoadMoreListener {
            // Each load-more request reloads the whole recent list, and updateDataSet receives the
            // full list again rather than a next page.
            getUserFriends()
        }
        nbLoadMoreAdapter?.setOnLoadMoreViewClickListener { view, status ->
            when (status) {
                // Status 1 is moved to 2 before reloading, status 3 is set again unchanged, and
                // other statuses are ignored.
                1 -> {
                    nbLoadMoreAdapter?.setStatus(2)
                    getUserFriends()
                }
                3 -> {
                    nbLoadMoreAdapter?.setStatus(3)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv_member).adapter = nbLoadMoreAdapter
    }

    fun setResultCallBack(callBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>) {
        this.resultCallBack = callBack
    }

    fun updateData(userBean: UserBean, type: Int) {
        // Forwards to the adapter, so it does nothing before initRecycleView has created one.
        selectFriendsMemberAdapter?.updateData(userBean, type)
    }

    internal fun showEmpty() {
        // Nothing is shown if this runs after the view is destroyed, for example from a late posted
        // task.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_search_empty).text = "暂无最近聊天"
        root.findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
        selectFriendsMemberAdapter?.let {
            // Clears the adapter's own list, not recentConversationList, so getDataList can still
            // return conversations from an earlier load.
            it.dataList.clear()
            it.notifyDataSetChanged()
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    override fun initViewsAndEvents(inflateView: View?) {
        arguments?.let {
            selectType = it.getInt("select_type", 0)
            // Missing keys fall back to select type 0, size 1, gender 0 and non-strict checking.
            selectSize = it.getInt("maxSize", 1)
            selectGender = it.getInt("genderType", 0)
            strictGender = it.getBoolean("strictGender", false)
        }
    }

    override fun createPresenter(): Presenter? {
        // No presenter is used, so the base class receives null.
        return null
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        getUserFriends()
    }

    /**
     * Returns null only when recentConversationList is null. Conversations without a user, and
     * users the adapter cannot map to a UserBean, are dropped: three conversations, one with a
     * null user and one unmatched, give a one-element list. A null adapter gives an empty list.
     */
    fun getDataList() = recentConversationList?.mapNotNull {
        it.user
    }?.mapNotNull {
        selectFriendsMemberAdapter?.getUserBeanByImUserBean(it)
    }?.let { arrayListOf(*it.toTypedArray()) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            selectType: Int,
            maxSize: Int,
            genderType: Int,
            strict_gender: Boolean
        ): RecentChatSelectFriendFragment {
            val fragment = RecentChatSelectFriendFragment()
            val bundle = Bundle()
            bundle.apply {
                // These keys must match the ones read in initViewsAndEvents, where maxSize falls
                // back to 1 if it is absent.
                putInt("select_type", selectType)
                putInt("genderType", genderType)
                putInt("maxSize", maxSize)
                putBoolean("strictGender", strict_gender)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
