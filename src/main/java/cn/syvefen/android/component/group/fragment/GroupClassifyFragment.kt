/*
 * Shows a group classification screen in which a sort list drives a child detail fragment. On view
 * creation it attaches the detail fragment, shows or hides the create-group button by an A/B flag,
 * sets up the sort RecyclerView, requests the class list from the network and wires listeners.
 * When the list arrives, classId picks the selected entry: the detail fragment is given that id
 * and bean, and the sort list scrolls to it. Tapping or focusing the search bar asks the hosting
 * GroupClassifyActivity to switch to fragment 0.
 */
package cn.syvefen.android.component.group.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.adapter.GroupClassifySortAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.GroupChatABTestUtil
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

/**
 * classId is read only when the class list response arrives, so it must be set before then.
 * createFragment leaves it at 0.
 */
class GroupClassifyFragment(var classId: Long = 0L) : BaseKotlinFragment() {

    /**
     * Reuses a detail fragment already in the container, such as one restored by the fragment
     * manager, before creating a new one, so no second copy is added.
     */
    private val detailFragment: GroupClassifyDetailFragment by lazy {
        childFragmentManager.findFragmentById(R.id.fragmentContainer) as? GroupClassifyDetailFragment
            ?: GroupClassifyDetailFragment.createFragment()
    }
    private val mAdapter: GroupClassifySortAdapter by lazy {
        GroupClassifySortAdapter()
    }

    override fun getRootLayoutRes() = R.layout.c_ct_fragment_group_chat_classify

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to every child fragment, so the detail fragment sees results of
        // activities started through this parent.
        if (childFragmentManager.fragments.size > 0) {
            for (fragment in childFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isAdded check stops the same instance from being added twice when the view is
        // recreated while this fragment stays attached.
        if (!detailFragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.fragmentContainer, detailFragment).commit()
        }
        if (!GroupChatABTestUtil.groupSquareCreate()) {
            requireView().findViewById<TextView>(R.id.tvCreateGroup).letGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvCreateGroup).letVisible()
        }
        initRvSort()
        loadGroupClassifyList()
        bindListener()

    }

    private fun bindListener() {
        requireView().findViewById<TextView>(R.id.tvCreateGroup).run {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one
                if (currentTime - lastClickTime >= 500L) {
                    // Users for whom isNormalUser is false get a fixed toast instead of the
                    // create-group flow.
                    if (!GroupChatGlobalDriver.isNormalUser()) {
                        MateToast.showToast("\u529f\u80fd\u7ef4\u62a4\u4e2d")
                    } else {
                        GroupUtil.handleCreateGroupChatWork()
                    }
                }
                // The timestamp is refreshed on every tap, including ignored ones. After an
                // accepted tap at t=1000, taps at 1300 and 1600 are both ignored, because each is
                // measured from the tap before it.
                this.lastClickTime = currentTime //刷新事件
            }
        }

        requireView().findViewById<CommonSearchView>(R.id.etSearchView).run {
            setSearchBackClickCallBack(object : CommonSearchView.ISearchBackClick {
                override fun ivSearchBackClick() {
                    (requireActivity() as GroupClassifyActivity).onBackPressed()
                }
            })
        }
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.run {
            // The field is not typed into here. The edit-click and focus handlers below both route
            // to the search fragment.
            canEdit = false
        }
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.run {
            setEditClick(object : CommonSearchView.IEditClick {
                override fun editClick() {
                    (requireActivity() as GroupClassifyActivity).switchFragment(0)
                }
            })
        }
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.run {
            etSearch?.onFocusChangeListener =
                View.OnFocusChangeListener { _, f ->
                    if (f) (requireActivity() as GroupClassifyActivity).switchFragment(0)
                }
        }


    }

    private fun initRvSort() {
        requireView().findViewById<RecyclerView>(R.id.rvSort).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvSort).adapter = mAdapter
        // A missing bean falls back to id 0. updateState marks the tapped id as selected.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val classifySort = adapter.getItem(position) as? GroupClassifySortBean
            detailFragment.sortData(classifySort?.id ?: 0)
            detailFragment.setClassifyInfo(classifySort)
            mAdapter.updateState(classifySort?.id ?: 0)
        }
    }

    private fun loadGroupClassifyList() {
        GroupChatApiService.getGroupClassifyList(object : RingNetCallback<List<GroupClassifySortBean>?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                (msg ?: "").toast()
            }

            override fun onNext(sortBeans: List<GroupClassifySortBean>?) {
                // A null list is dropped silently. The view check avoids requireView throwing when
                // the response arrives after the view is destroyed.
                sortBeans ?: return
                if (view == null) return
                mAdapter.setNewInstance(sortBeans.toMutableList())
                detailFragment.sortData(classId)
                if (sortBeans.isNotEmpty()) {
                    // find returns null when no bean matches classId, so the detail fragment can
                    // receive null info.
                    detailFragment.setClassifyInfo(sortBeans.find { it.id == classId })
                }
                // updateState returns the selected position, which is scrolled to the top with
                // zero offset.
                val scrollPosition = mAdapter.updateState(classId)
                (requireView().findViewById<RecyclerView>(R.id.rvSort).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        scrollPosition, 0)
            }
        })
    }

    override fun initView() {

    }

    companion object {
        /**
         * The arguments bundle is empty, so classId keeps its default of 0.
         */
        fun createFragment(): GroupClassifyFragment {
            val args = Bundle()
            val fragment = GroupClassifyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
