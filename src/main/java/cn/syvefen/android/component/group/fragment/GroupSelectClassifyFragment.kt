/*
 * Shows the group classifications in a three-column grid of sections and passes the chosen one
 * into the next step of group creation. The list is fetched once when the view is built, with a
 * flag that is 1 in night mode and 0 otherwise. The request's result fills the adapter. A tap on
 * an item stores its id, name and object in the fragment and enables the complete button. That
 * button then routes to the school chooser for a schoolmate group, or to the group-name editor
 * with an ImGroupBean that carries the stored id and name.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.adapter.SectionedRecyclerViewAdapter
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.group.adapter.GroupClassifyFragmentAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.ClassifyContent
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.R
import cn.syvefen.lib.basic.utils.SPUtils

class GroupSelectClassifyFragment : BaseKotlinFragment() {

    private val mAdapter by lazy {
        GroupClassifyFragmentAdapter()
    }
    private var mRecycleView: RecyclerView? = null
    internal var mGroupClassifyId = 0
    internal var mGroupClassifyName: String? = null
    private var mTvComplete: TextView? = null
    internal var curSelectClassify: ClassifyDetailInfo? = null

    private fun getDataFromServer() {
        GroupChatApiService.getGroupClassfyList(if (SPUtils.getBoolean(R.string.sp_night_mode)) 1 else 0,
                object : RingNetCallback<ClassifyContent?>() {
                    override fun onNext(data: ClassifyContent?) {
                        // A null or empty result returns early and leaves the adapter with
                        // whatever it already shows.
                        if (data?.data == null || data.data!!.isEmpty()) {
                            return
                        }
                        mAdapter.setData(data)
                    }
                })
    }

    override fun getRootLayoutRes(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_fragment_group_select_classify
    }

    override fun initView() {
        mRecycleView = mRootView.findViewById<RecyclerView>(cn.syvefen.android.component.chat.R.id.recyclerView)
        mTvComplete = mRootView.findViewById(cn.syvefen.android.component.chat.R.id.tvComplete)
        // The span count is 3, so ordinary items sit three to a row; SectionedSpanSizeLookup
        // widens only the section headers.
        val manager = GridLayoutManager(context, 3)
        mRecycleView?.adapter = mAdapter
        // The lookup is given this same manager so that a header can read the live span count.
        manager.spanSizeLookup = SectionedSpanSizeLookup(mAdapter, manager)
        mRecycleView?.layoutManager = manager
        getDataFromServer()
        mAdapter.setOnItemClickListener(object : GroupClassifyFragmentAdapter.ItemClickListener {
            override fun onClick(position: Int?, classifyContentDesc: ClassifyDetailInfo?) {
                // A null item falls back to id 0 and a null name. The button below is still
                // enabled either way.
                mGroupClassifyId = classifyContentDesc?.classifyId ?: 0
                mGroupClassifyName = classifyContentDesc?.classifyName
                curSelectClassify = classifyContentDesc
                ChatEventUtilsV2.trackChatGroup_CreateGroup_CategoryChoose_Click()
                mTvComplete?.isEnabled = true
            }
        })
        // The button reads the values stored by the item click, so it acts on the last item
        // tapped.
        mTvComplete?.singleClick(500) {
            // Only a selected classification that reports isSchoolMateGroup takes the school
            // route; no selection or any other classification opens the name editor.
            if (curSelectClassify?.isSchoolMateGroup() == true) {
                RingRouter.instance().build("/chat/chooseSchool").navigate()
            } else {
                RingRouter.instance().build("/chat/editGroupName")
                    .withSerializable(
                        "key_im_group_bean",
                        ImGroupBean().also {
                            it.groupClassifyId = mGroupClassifyId
                            it.groupClassifyName = mGroupClassifyName
                        }
                    )
                    .navigate()
            }
            // The host activity is added to ActivityStackHelper after navigation starts, on both
            // routes.
            ActivityStackHelper.add(activity)
            ChatEventUtilsV2.trackChatGroup_CreateGroup_CategoryChoose_NextStep()
        }
    }

    override fun onResume() {
        super.onResume()
        ChatEventUtilsV2.trackChatGroup_CreateGroup_CategoryChoose()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GroupSelectClassifyFragment {
            // No arguments are put in the bundle, and this fragment reads none.
            val args = Bundle()
            val fragment = GroupSelectClassifyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gives each grid position its width in spans for a SectionedRecyclerViewAdapter.
     */
    class SectionedSpanSizeLookup(adapter: SectionedRecyclerViewAdapter<*, *, *>?, layoutManager: GridLayoutManager?) : GridLayoutManager.SpanSizeLookup() {
        var adapter: SectionedRecyclerViewAdapter<*, *, *>? = adapter
        var layoutManager: GridLayoutManager? = layoutManager
        override fun getSpanSize(position: Int): Int {
            // A header takes the full span count, for example 3 of 3, so it fills its own row. An
            // item takes 1. A header falls back to 1 if the manager is null.
            return if (adapter?.isSectionHeaderPosition(position) == true) layoutManager?.spanCount
                ?: 1 else 1
        }
    }
}
