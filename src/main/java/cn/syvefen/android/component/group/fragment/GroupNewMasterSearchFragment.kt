/*
 * Shows the group members that match a search, lets the user pick one as the new master, and
 * switches between the result list and a no-match prompt. The host activity, which must be a
 * SelectNewMasterActivity, pushes results through searchUserList. That method preselects the row
 * whose userId equals selectedUserId, then hands the list to the single-select adapter. Row clicks
 * report the chosen userId back to the activity, and tapping the prompt asks it to remove this
 * fragment. Views and the adapter are bound in initViewsAndEvents; before that, the null-safe
 * calls in searchUserList and showSearchList do nothing.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.SelectNewMasterActivity
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter

class GroupNewMasterSearchFragment : BaseFragment<IPresenter>() {
    var mAdapter: BaseSingleSelectAdapter<ImGroupUserRelationBean, out EasyViewHolder>? = null
    private var flAll: FrameLayout? = null
    private var refreshEmpty: LinearLayout? = null
    private var searchName: TextView? = null
    private var mSearchRecyclerView: RecyclerView? = null
    /**
     * A value of -1 means nothing is preselected; searchUserList compares each result's userId
     * against this.
     */
    var selectedUserId: Long = -1

    private fun initRecycleView() {
        mAdapter = object : BaseSingleSelectAdapter<ImGroupUserRelationBean, EasyViewHolder>(context, R.layout.c_ct_item_chat_group_new_master, null) {
            override fun onItemSelected(viewHolder: EasyViewHolder, i: Int) {
                // bindView hides the check box on every bind, so it is visible only on rows where
                // this callback runs.
                viewHolder.obtainView<View>(R.id.check_box).visibility = View.VISIBLE
            }

            override fun onSingleItemClick(v: View, viewHolder: EasyViewHolder, data: ImGroupUserRelationBean, i: Int) {
                (activity as SelectNewMasterActivity).resetSelectedPos(data.userId)
                super.onSingleItemClick(v, viewHolder, data, i)
            }

            override fun bindView(viewHolder: EasyViewHolder, data: ImGroupUserRelationBean, i: Int, payloads: List<Any?>) {
                viewHolder.obtainView<View>(R.id.check_box).visibility = View.GONE
                // The name falls back from alias to group nickname to signature. For example, an
                // empty alias and the nickname "Li" shows "Li".
                if (!TextUtils.isEmpty(data.imUserBean.alias)) {
                    viewHolder.obtainView<TextView>(R.id.tv_signature_name).text = data.imUserBean.alias
                } else if (!TextUtils.isEmpty(data.groupNickName)) {
                    viewHolder.obtainView<TextView>(R.id.tv_signature_name).text = data.groupNickName
                } else {
                    viewHolder.obtainView<TextView>(R.id.tv_signature_name).text = data.imUserBean.signature
                }
                val avatar = viewHolder.obtainView<RingAvatarView>(R.id.avatar)
                val imUserBean = data.imUserBean
                HeadHelper.setNewAvatar(avatar, imUserBean.avatarName, imUserBean.avatarColor)
            }

            override fun onCreateViewHolder(rootView: View): EasyViewHolder {
                return EasyViewHolder.newInstance(rootView)
            }
        }
        mSearchRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The !! throws if the layout has no rv_search view.
        mSearchRecyclerView!!.adapter = mAdapter
    }

    override fun initData() {}

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initViewsAndEvents(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            // getLong returns 0 when the key is absent; newInstance always stores it.
            selectedUserId = bundle.getLong(SELECTED_USER_ID)
        }
        if (view != null) {
            flAll = view.findViewById(R.id.flAll)
            searchName = view.findViewById(R.id.searchName)
            refreshEmpty = view.findViewById(R.id.refresh_empty)
            mSearchRecyclerView = view.findViewById(R.id.rv_search)
            initRecycleView()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This relies on refreshEmpty already being bound; if it is null, no listener is attached.
        refreshEmpty?.setOnClickListener { (activity as SelectNewMasterActivity).removeSearchFrag() }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    fun searchUserList(searchResult: List<ImGroupUserRelationBean>, search: String?) {
        // The scan covers the whole list, so if several entries share the selected userId, the
        // last one wins. For [7, 9, 7] with id 7, index is 2.
        var index = -1
        var i = 0
        for (info in searchResult) {
            if (info.userId == selectedUserId) {
                index = i
            }
            i++
        }
        // If nothing matches, the adapter keeps whatever selection index it had before. The index
        // is set before the new data arrives.
        if (index != -1) {
            mAdapter?.setSelectionIndex(index)
        }
        mAdapter?.updateDataSet(searchResult)
        // Passing true means a non-empty search shows the list even when searchResult is empty.
        showSearchList(search, true)
    }

    fun showSearchList(search: String?, isNotifyNoMatch: Boolean) {
        // A null or empty search hides both the list and the no-match prompt.
        if (TextUtils.isEmpty(search)) {
            refreshEmpty?.visibility = View.GONE
            mSearchRecyclerView?.visibility = View.GONE
        } else {
            if (isNotifyNoMatch) {
                refreshEmpty?.visibility = View.GONE
                mSearchRecyclerView?.visibility = View.VISIBLE
            } else {
                refreshEmpty?.visibility = View.VISIBLE
                mSearchRecyclerView?.visibility = View.GONE
                // The query is wrapped in quotes, and the span runs from 1 to length+1 so only the
                // query is colored. For "ab", the builder holds 4 chars and the span covers 1..3.
                val textSpannable = SpannableStringBuilder("\"$search\"")
                val reward = ForegroundColorSpan(Color.parseColor(NAME_COLOR))
                textSpannable.setSpan(reward, 1, search!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                searchName?.text = textSpannable
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val SEARCH = "SEARCH"
        private const val SELECTED_USER_ID = "SELECTED_USER_ID"

        private const val NAME_COLOR = "#25d4d0"
        /**
         * Both values travel in the fragment arguments; initViewsAndEvents reads the selected id
         * back from them.
         */
        fun newInstance(search: String, selectedUserId: Long): GroupNewMasterSearchFragment {
            val fragment = GroupNewMasterSearchFragment()
            val bundle = Bundle().apply {
                putString(SEARCH, search)
                putLong(SELECTED_USER_ID, selectedUserId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
