/*
 * Shows the results of a member search used to pick group members to @-mention. Nearly all state
 * goes through a GroupAtUserViewModel scoped to the host activity. Text typed in the activity
 * arrives through editTextChangeStrLiveData and starts a search for mGroupId. The results come
 * back through searchUsersLivedData and fill the adapter, and an empty result shows the keyword in
 * a "no result" message. Item clicks either push the member back to the view model or hand it
 * straight to GroupChatAtUserActivity, depending on the adapter's selectedType.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.GroupChatAtUserActivity
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAtUserViewModel
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class GroupAtSearchFragment : BaseKotlinFragment() {

    private val SELECT_MODE = "SELECT_MODE"
    /**
     * Read from the SELECT_MODE argument, and 0 when that key is absent, as with newInstance,
     * which stores only groupId.
     */
    var selectMode = 0
    private var mGroupId: String? = null
    private var mKeyWord: String? = ""
    private val NAME_COLOR = "#25d4d0"

    /**
     * Created on first access, which happens in onAttach, before initView builds the list.
     */
    private val selectSelectMemberAdapter by lazy { GroupSelectUserAdapter() }
    private lateinit var textHighLightUtil: TextHighLightUtil
    private lateinit var matcher: TextHighLightUtil.Matcher
    /**
     * Scoped to the activity, so the activity and its other fragments share the same LiveData and
     * selected-member map.
     */
    private val groupAtUserViewModel by lazy {  ViewModelProvider(requireActivity())[GroupAtUserViewModel::class.java] }
    //@界面
    private var flAll: FrameLayout? = null
    //搜索名称
    private var searchName: TextView? = null
    //搜索结果
    private var mSearchRecyclerView: RecyclerView? = null
    //搜索无结果
    private var refresh_empty: LinearLayout? = null

    /**
     * Page 1 makes incoming results replace the list; any other value appends them.
     */
    private var mPageIndex = 1

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initView() {
        arguments?.run {
            selectMode =  getInt(SELECT_MODE)
            mGroupId =  getString("groupId")
        }

        rootView?.apply {
            textHighLightUtil = TextHighLightUtil().setForegroundColor(CornerStone.getContext().resources.getColor(R.color.color_post_name))
            matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
            flAll = findViewById(R.id.flAll)
            searchName = findViewById(R.id.searchName)
            refresh_empty = findViewById(R.id.refresh_empty)
            mSearchRecyclerView = findViewById(R.id.rv_search)
            mSearchRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            // Toggles the tapped member. The "at all" entry is ignored here.
            selectSelectMemberAdapter.setOnItemClickListener { adapter, view, position ->
                val clickModel = adapter.getItem(position) as  GroupUserModel
                clickModel.run {
                    if (clickModel.isAtAllBean) {
                        return@setOnItemClickListener
                    }
                    clickModel.isSelected = !clickModel.isSelected
                    // selectedType is set to 1 by the multiSelectLiveData observer. In that mode
                    // the member goes to the view model, while in single mode it is sent to the
                    // activity at once and the shared selection map is emptied.
                    if (selectSelectMemberAdapter.selectedType == 1) {
                        groupAtUserViewModel.selectUsersLiveData.value = clickModel
                    } else {
                        (activity as? GroupChatAtUserActivity)?.selectChatGroupAtInfo(listOf(clickModel))
                        groupAtUserViewModel.selectedMembersMap.clear()
                    }
                }
            }
            mSearchRecyclerView?.adapter = selectSelectMemberAdapter
        }

        refresh_empty?.setOnClickListener {
            activity?.let { fragmentActivity ->
                fragmentActivity.supportFragmentManager.beginTransaction()?.apply {
                    remove(this@GroupAtSearchFragment)
                }
            }
            // Hides the activity's search panel and clears its search field.
            val edtSearch = activity?.findViewById<EditText>(R.id.edt_search)
            activity?.findViewById<FrameLayout>(R.id.flSearch)?.visibility = View.INVISIBLE
            edtSearch?.apply {
                KeyboardHelper.showKeyboard(activity, this, false)
                this.clearFocus()
                this.setText("")
            }
        }
        initViewModel()
    }

    private fun initViewModel() {

        //编辑监听
        groupAtUserViewModel.editTextChangeStrLiveData.observe(this) {
            // An emptied search box restores the result layout but keeps the current list
            // contents.
            if (it.isNullOrEmpty()) {
                showResultData()
            } else {
                // Kept so that showNoResult can echo the keyword when the result arrives empty.
                mKeyWord = it
                searchUsers(it)
            }
        }
        //数据变化
        groupAtUserViewModel.searchUsersLivedData.observe(this) {
            if (it.isNullOrEmpty()) {
                selectSelectMemberAdapter.data.clear()
                selectSelectMemberAdapter.notifyDataSetChanged()
                showNoResult(mKeyWord)
            } else {
                //过滤掉自己
                val checkData = it.filter { item ->
                    item.userId.toString() != DataCenter.getUserId()
                }
                showResultData()
                if (mPageIndex == 1) {
                    selectSelectMemberAdapter.setList(checkData.toMutableList())
                } else {
                    selectSelectMemberAdapter.addData(checkData.toMutableList())
                }
            }
        }

        // Switches the adapter to multi-select and rebinds every row so each shows its selection
        // state.
        groupAtUserViewModel.multiSelectLiveData.observe(this) {
            selectSelectMemberAdapter.selectedType = 1
            selectSelectMemberAdapter.notifyDataSetChanged()
        }

        //观察选中数据
        groupAtUserViewModel.observeSelectedList(this) { groupUserModel ->
           val index = selectSelectMemberAdapter.data.indexOfFirst {

                it.userIdEcpt == groupUserModel.userIdEcpt
            }
            if (index != -1) {
                selectSelectMemberAdapter.notifyItemChanged(index,listOf(1))
            }
        }
    }

    private fun searchUsers(keyWord: String?) {
        if (keyWord == null) {
            return
        }
        // Without a group id no search is sent.
        groupAtUserViewModel.searchUsers(mGroupId ?: return, keyWord)
    }

    private fun showNoResult(keywork: String?) {
        refresh_empty?.visibility = View.VISIBLE
        mSearchRecyclerView?.visibility = View.GONE

        // The keyword is wrapped in quotes and only the keyword is coloured. For "ab" the text is
        // "\"ab\"", and the span runs from 1 to 3, leaving both quotes uncoloured.
        val builder = SpannableStringBuilder("\"${keywork}\"")
        val namespan = ForegroundColorSpan(Color.parseColor(NAME_COLOR))
        builder.setSpan(namespan, 1, keywork!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        searchName?.text = builder
    }

    private fun showResultData() {
        refresh_empty?.letInvisible()
        mSearchRecyclerView?.letVisible()
        searchName?.text = ""
    }

    /**
     * Empties the list but leaves the visibility of the views unchanged.
     */
    fun clearResultData() {
        selectSelectMemberAdapter.data.clear()
        selectSelectMemberAdapter.notifyDataSetChanged()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Gives the adapter the shared view model before any rows are bound.
        selectSelectMemberAdapter.setViewModel(groupAtUserViewModel)
    }

    /**
     * Lets the host switch views directly from its own search result. textHighLightUtil is
     * lateinit, so this must not run before initView. An empty keyword hides both the list and the
     * no-result view.
     */
    fun showSearchList(keyword: String?, isHaveSearchPerson: Boolean) {
        if (TextUtils.isEmpty(keyword)) {
            refresh_empty?.visibility = View.GONE
            mSearchRecyclerView?.visibility = View.GONE
        } else {
            if (isHaveSearchPerson) {
                // Matching ignores case, following CASE_INSENSITIVE_MATCHER, and uses the colour
                // set in initView.
                textHighLightUtil.highlight(keyword, matcher)
                refresh_empty?.visibility = View.GONE
                mSearchRecyclerView?.visibility = View.VISIBLE
            } else {
                refresh_empty?.visibility = View.VISIBLE
                mSearchRecyclerView?.visibility = View.GONE

                val builder = SpannableStringBuilder("\"$keyword\"")
                val namespan = ForegroundColorSpan(Color.parseColor(NAME_COLOR))
                builder.setSpan(namespan, 1, keyword!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                searchName?.text = builder
            }
        }

    }

    companion object {
        /**
         * Puts only groupId in the arguments, so the fragment starts with selectMode 0.
         */
        fun newInstance(groupId: String):GroupAtSearchFragment{
            return GroupAtSearchFragment().apply {
                arguments = Bundle().apply {
                    putString("groupId", groupId)
                }
            }

        }
    }

}
