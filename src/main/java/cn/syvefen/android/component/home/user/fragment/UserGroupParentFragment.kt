/*
 * Hosts a child group-list fragment and layers a local name search over it, shown in its own
 * RecyclerView with the matched text highlighted. showSearch reveals the search overlay and, on
 * its first call, runs initSearch to build the adapter and the shared highlighter. The text
 * watcher relies on that highlighter, so showSearch must run before any text is typed. Each
 * non-empty query is stored in keyword, filtered by getLoadMore over the child's already-loaded
 * groups and rendered by putSearchDataToView. When share data was passed in, tapping a result asks
 * for forward confirmation before opening the group chat; otherwise the chat opens directly.
 */
package cn.syvefen.android.component.home.user.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.FollowActivity
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.presenter.UserGroupParentPresenter
import cn.syvefen.android.component.home.user.view.IUserGroupParentView
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.square.bean.ChatShareInfo
import com.google.android.material.appbar.AppBarLayout
import java.util.ArrayList
import kotlin.math.abs

class UserGroupParentFragment : BaseFragment<UserGroupParentPresenter>(), IUserGroupParentView {
    /**
     * Stays null until initSearch runs; showSearch treats null as "search not yet set up", and the
     * clearing code skips it until then.
     */
    private var followGroupAdapter: FollowGroupAdapter? = null
    /**
     * Reused across queries: getLoadMore clears it before refilling, then hands it to the adapter.
     */
    private var searchGroupList: ArrayList<FollowGroupModel> = ArrayList()
    private var isSearch = false
    private var textHighLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null
    /**
     * Last non-empty query; drives both the name filter and the quoted label in the empty-state
     * view.
     */
    private var keyword: String? = null
    /**
     * True only when a share_data argument is present, which switches item clicks to the
     * forwarding path.
     */
    private var isChoice = false
    private var shareInfo: ChatShareInfo? = null
    /**
     * Assigned in initViewsAndEvents; getLoadMore reads it, so no search can run before the views
     * are set up.
     */
    private lateinit var userGroupListFragment: UserGroupListFragment

    override fun getRootLayoutRes(): Int {
        return R.layout.c_usr_fra_user_group_new
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so isChoice is settled before any result can be tapped.
        shareInfo = arguments?.getParcelable("share_data")
        if (shareInfo != null){
            isChoice = true
        }
    }

    override fun initViewsAndEvents(view: View?) {
        // The same arguments are forwarded, so the child fragment also receives share_data.
        userGroupListFragment = UserGroupListFragment.newInstance(arguments)
        // Put the group list fragment into the container
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, userGroupListFragment)
            .commit()
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header search bar opens the overlay, and the overlay's right-side text closes it
        // again.
        requireView().findViewById<CommonSearchView>(R.id.searchLayout)
            .setEditClick(object : CommonSearchView.IEditClick{
                override fun editClick() {
                    showSearch()
                }

            } )
        requireView().findViewById<CommonSearchView>(R.id.v_search).setTvRightClickCallBack(object : CommonSearchView.ItvRightClick{
            override fun tvRightClick() {
                exitSearch()
            }

        })
        // Show the search icon only while the app bar is fully collapsed
        requireView().findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // The offset is negative when the bar scrolls up; with totalScrollRange 300, an offset
            // of -300 gives abs 300 and shows the icon, while -150 hides it.
            if (abs(i) == totalScrollRange) {
                (activity as FollowActivity?)!!.setIvSearchViewState(View.VISIBLE)
            } else {
                (activity as FollowActivity?)!!.setIvSearchViewState(View.GONE)
            }
        })
        requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // Clearing the box hides the empty state and drops the rows, but it leaves
                    // keyword at its last value.
                    if (TextUtils.isEmpty(editable.toString())) {
                        requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
                        if (followGroupAdapter != null) {
                            followGroupAdapter?.dataList?.clear()
                            followGroupAdapter?.notifyDataSetChanged()
                        }
                        return
                    }
                    keyword = editable.toString()
                    // Updates the highlighter that the adapter shares before the rows are
                    // refreshed, so newly bound rows mark the new keyword.
                    textHighLightUtil!!.highlight(keyword, matcher)
                    getLoadMore()
                }

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            })
    }

    private fun getLoadMore() {
        // If the child has no list loaded yet, the previous results and empty state are left
        // untouched.
        if (userGroupListFragment.getFollowGroupList() == null) {
            return
        }
        searchGroupList.clear()
        // The filter is a case-insensitive substring check on groupName, matching the
        // case-insensitive matcher used for highlighting.
        for (followGroupModel in userGroupListFragment.getFollowGroupList()!!) {
            // Groups with a null or empty name are skipped; for example, keyword "foo" matches "My
            // FOO Group".
            if (!TextUtils.isEmpty(followGroupModel.groupName) && followGroupModel.groupName!!.contains(
                    keyword ?: "", ignoreCase = true
                )
            ) {
                searchGroupList.add(followGroupModel)
            }
        }
        putSearchDataToView()
    }

    private fun initSearch() {
        // Context is null while detached, and the adapter needs it.
        if (context == null) {
            return
        }
        textHighLightUtil = TextHighLightUtil().setForegroundColor(
            CornerStone.getContext().resources.getColor(R.color.color_post_name)
        )
        matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
        followGroupAdapter = FollowGroupAdapter(requireContext())
        followGroupAdapter?.textHighLightUtil = textHighLightUtil
        followGroupAdapter?.matcher = matcher
        followGroupAdapter?.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<FollowGroupModel> {
            override fun onItemClick(model: FollowGroupModel, view: View, position: Int): Boolean {
                if (isChoice) {
                    activity ?: return false
                    // The dialog's confirm callback opens the group chat with shareInfo attached,
                    // so the shared content goes to the chosen group.
                    RingRouter.instance().service(IPrivateChatService::class.java)?.getForwardConfirmDialog(activity as Context,"\u5206\u4eab\u7ed9 ${model.groupName}",{
                        RingRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity,model.groupId,shareInfo,"group_follow_source")
                    })
                }else{
                    RingRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity,model.groupId,"group_follow_source")
                }
                // Returns false on both paths.
                return false
            }
        })
        // This list belongs to the search overlay and is separate from the child fragment's list.
        requireView().findViewById<RecyclerView>(R.id.follow_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.follow_list).adapter = followGroupAdapter
    }

    private fun putSearchDataToView() {
        // A non-empty result replaces the adapter data and hides the empty-state view; an empty
        // result clears the old adapter rows and shows the empty-state view.
        if (searchGroupList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
            followGroupAdapter?.updateDataSet(searchGroupList)
        } else {
            followGroupAdapter?.dataList?.clear()
            followGroupAdapter?.notifyDataSetChanged()
            requireView().findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.VISIBLE
            // keyword is set here because this is reached only through getLoadMore, which the
            // watcher calls after storing a non-empty query.
            val builder = SpannableStringBuilder("\"$keyword\"")
            val colorSpan = ForegroundColorSpan(Color.parseColor(NAME_COLOR))
            // The span skips the surrounding quotes; for keyword "ab" the text is "\"ab\"" (length
            // 4) and the span covers indices 1 to 3.
            builder.setSpan(colorSpan, 1, 1 + keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.searchName)?.text = builder
        }
    }

    /**
     * Sets the search flag, shows the overlay, hides the activity title, focuses the input and
     * finally opens the keyboard.
     */
    fun showSearch() {
        if (activity == null) {
            return
        }
        isSearch = true
        requireView().findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.VISIBLE
        (activity as FollowActivity?)!!.setTitleViewState(View.GONE)
        requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch?.requestFocus()
        // The adapter and highlighter are built only once, and later calls reuse them.
        if (followGroupAdapter == null) {
            initSearch()
        }
        KeyboardHelper.showKeyboard(activity, true)
    }

    private fun exitSearch() {
        if (activity == null) {
            return
        }
        isSearch = false
        // Setting null text fires the watcher's empty branch, which already hides the empty state
        // and clears the rows.
        requireView().findViewById<CommonSearchView>(R.id.v_search).etSearch
            ?.setText(null)
        KeyboardHelper.showKeyboard(activity, false)
        requireView().findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.GONE
        (activity as FollowActivity?)!!.setTitleViewState(View.VISIBLE)
        // Clears the rows again directly, so the overlay is empty the next time it opens.
        if (followGroupAdapter != null) {
            followGroupAdapter?.dataList?.clear()
            followGroupAdapter?.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): UserGroupParentPresenter {
        // The presenter is given this fragment as its view.
        return UserGroupParentPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle becomes the arguments, where onAttach looks for share_data and
         * initViewsAndEvents passes it on to the child.
         */
        fun newInstance(args: Bundle?) = UserGroupParentFragment().apply {
            arguments = args
        }

        /**
         * Colours only the quoted keyword in the empty-state label; result rows take their
         * highlight colour from a resource in initSearch.
         */
        private const val NAME_COLOR = "#25d4d0"
    }
}
