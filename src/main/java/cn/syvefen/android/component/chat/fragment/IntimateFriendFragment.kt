/*
 * Lists the user's friends page by page for the select-friends screen and hands each picked user
 * to a ResultCallBack set by the host. getUserFriends asks SelectFriendPresenter for a page of 30
 * starting at pageCursor. getUserFriendsSuccess replaces the list for the first page ("0") and
 * appends to it for later pages. It then stores the returned cursor and sets the NBLoadMoreAdapter
 * status, which triggers further loads on scroll or on a tap of the load-more view. The adapter
 * built in initRecycleView takes the selection fields, so they must already hold the argument
 * values when onViewCreated runs.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsIntimateAdapter
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.presenter.SelectFriendPresenter
import cn.syvefen.android.component.group.view.SelectFriendView
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.utils.ListUtils

/**
 * 密友分组
 */
class IntimateFriendFragment : BaseFragment<SelectFriendPresenter>(), SelectFriendView {
    var selectFriendsMemberAdapter: SelectFriendsIntimateAdapter? = null
    private var nbLoadMoreAdapter: NBLoadMoreAdapter<UserBean, EasyViewHolder>? = null
    /**
     * "0" marks the first page, and the server returns "-1" as its cursor when no pages remain;
     * both values decide how the next response is applied.
     */
    private var pageCursor = "0"
    private var selectType = 0
    private var selectGender = 0
    private var selectSize = 0
    private var strictGender = false
    /**
     * Reads pageCursor at call time, so the request continues from wherever the last successful
     * response left off.
     */
    private fun getUserFriends() {
        presenter.getUserFriends("2", pageCursor, 30, "")
    }

    /** BaseFragment's finish (IView's default finish is the same job for other fragments). */
    override fun finish() {
        super<BaseFragment>.finish()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    private fun initRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.rv_member).setLayoutManager(
            LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        selectFriendsMemberAdapter = SelectFriendsIntimateAdapter(context, selectSize, selectGender, strictGender)
        // The load-more adapter wraps the friends adapter and is the one attached to the
        // RecyclerView, so list rows and the footer come from the same RecyclerView.
        nbLoadMoreAdapter = NBLoadMoreAdapter(selectFriendsMemberAdapter)
        if (selectFriendsMemberAdapter != null) {
            selectFriendsMemberAdapter!!.setSelectItemClick(object : SelectItemClick<UserBean> {
                override fun onItemClick(item: UserBean?, position: Int, type: Int) {
                    if (resultCallBack != null) {
                        // Selections are dropped when no callback has been set, and item is
                        // dereferenced with !!, so a null item would throw.
                        resultCallBack!!.onReceiveResult(item!!, type)
                    }
                }
            })
        }
        if (nbLoadMoreAdapter != null) {
            nbLoadMoreAdapter!!.setOnLoadMoreListener { getUserFriends() }
        }
        if (nbLoadMoreAdapter != null) {
            // In status 1, which getUserFriendsError sets after a failed later page, a tap sets
            // status 2 and asks for the same cursor again; in status 3 the tap changes nothing.
            nbLoadMoreAdapter!!.setOnLoadMoreViewClickListener { view, status ->
                when (status) {
                    1 -> {
                        nbLoadMoreAdapter?.setStatus(2)
                        getUserFriends()
                    }
                    3 -> nbLoadMoreAdapter?.setStatus(3)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_member).setAdapter(nbLoadMoreAdapter)
    }

    override fun initViewsAndEvents(rootView: View?) {
        if (arguments != null) {
            selectType = requireArguments().getInt("select_type", 0)
            selectSize = requireArguments().getInt("maxSize", 1)
            selectGender = requireArguments().getInt("genderType", 0)
            strictGender = requireArguments().getBoolean("strictGender", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        // The first request runs only after the adapters exist, because getUserFriendsSuccess
        // dereferences nbLoadMoreAdapter with !!.
        getUserFriends()
    }

    override fun initData() {}
    override fun createPresenter(): SelectFriendPresenter {
        return SelectFriendPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getUserFriendsSuccess(dataList: UserFollowBean?) {
        if (dataList != null && !ListUtils.isEmpty(dataList.userList)) {
            requireView().findViewById<TextView>(R.id.tv_search_empty).setVisibility(View.GONE)
            if (selectFriendsMemberAdapter != null) {
                // Example: the first response with cursor "0" replaces the dataset; if it returns
                // cursor "5", the next response is appended and cursor "-1" then sets status 3.
                if (pageCursor == "0") {
                    selectFriendsMemberAdapter!!.updateDataSet(dataList.userList)
                } else {
                    selectFriendsMemberAdapter!!.dataList.addAll(dataList.userList)
                    selectFriendsMemberAdapter!!.notifyDataSetChanged()
                }
            }
            if ("-1" == dataList.pageCursor) {
                nbLoadMoreAdapter!!.setStatus(3)
            } else {
                nbLoadMoreAdapter!!.setStatus(2)
            }
            // pageCursor is updated only after the data is applied, so the first-page check above
            // still sees the cursor that was requested.
            pageCursor = dataList.pageCursor
        } else {
            // An empty page after the first one only sets the footer to status 3; an empty first
            // page shows the empty text and clears the list.
            if ("0" != pageCursor) {
                nbLoadMoreAdapter!!.setStatus(3)
            } else {
                requireView().findViewById<TextView>(R.id.tv_search_empty).setVisibility(View.VISIBLE)
                selectFriendsMemberAdapter!!.dataList.clear()
                selectFriendsMemberAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun getUserFriendsError() {
        // An error on the first page leaves the views as they are; only later pages show status 1,
        // which the footer click handler retries.
        if ("0" != pageCursor) {
            nbLoadMoreAdapter!!.setStatus(1)
        }
    }

    override fun getUnFriendlySuccess(unFriendlyUserParentModel: UnFriendlyUserParentModel?) {}
    override fun getUnFriendlyError() {}
    private var resultCallBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>? = null
    fun setResultCallBack(callBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>) {
        this.resultCallBack = callBack
    }

    /**
     * Forwards to the adapter so a selection made elsewhere, such as in the search fragment, can
     * update the row at pos in this list.
     */
    fun updateData(userBean: UserBean, pos: Int) {
        if (selectFriendsMemberAdapter != null) {
            selectFriendsMemberAdapter!!.updateData(userBean, pos)
        }
    }

    companion object {
        fun newInstance(
            selectType: Int,
            selectSize: Int,
            selectGender: Int,
            strictGender: Boolean,
        ): IntimateFriendFragment {
            val fragment = IntimateFriendFragment()
            val args = Bundle()
            args.putInt("select_type", selectType)
            args.putInt("genderType", selectGender)
            args.putInt("maxSize", selectSize)
            args.putBoolean("strictGender", strictGender)
            fragment.arguments = args
            return fragment
        }
    }
}
