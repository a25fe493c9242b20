/*
 * Shows server-loaded leaf classifies as a single-choice list, pre-selects the classify passed in
 * through the intent, and returns the chosen one as an activity result under the same key.
 * initView first reads the incoming classify, then sets up the done button, wires the RecyclerView
 * and requests the data. The load callback marks the item equal to the incoming classify. Each
 * click moves the selection: the previous item is cleared and redrawn, the clicked one is marked,
 * and done is enabled.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupChatDataClassifyAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.ClassifyBean
import cn.syvefen.android.net.RingNetCallback

@Router(path = "/im/GroupChatInfoClassifyActivity")
class GroupChatInfoClassifyActivity : BaseTitleBarActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private val mAdapter by lazy {
        GroupChatDataClassifyAdapter()
    }
    /**
     * The item whose highlight must be cleared on the next click; mSelectedClassify is what gets
     * returned. Both start as the incoming classify, or null without extras.
     */
    private var mLastSelectedItem: ClassifyBean? = null
    private var mSelectedClassify: ClassifyBean? = null

    companion object {
        /**
         * Used both to read the initial classify from the intent and to write the chosen one into
         * the result.
         */
        const val CLASSIFY_SELECTED = "classify_selected"
    }

    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_group_chat_data_classify
    }


    override fun initView() {
        super.initView()
        intent.extras?.let { bundle ->
            mSelectedClassify = bundle.getParcelable(CLASSIFY_SELECTED)
            mLastSelectedItem = mSelectedClassify
        }
        setMainTitle("群分类")

        // Done returns RESULT_OK with the current selection. It starts disabled when no classify
        // was passed in, so the user must tap an item first.
        setRightBtnTitle("完成", 0) {
            setResult(RESULT_OK, Intent().apply {
                putExtras(Bundle().apply {
                    putParcelable(
                        CLASSIFY_SELECTED,
                        mSelectedClassify
                    )
                })
            })
            finish()  // 关闭Activity
        }.apply {
            val colorResId = resources.getColor(R.color.color_s_01)
            setTextColor(colorResId)
        }.also {
            setRightBtnEnable(mSelectedClassify != null)
        }

        mRecyclerView = findViewById(R.id.group_chat_data_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter


        mAdapter.setOnItemClickListener { _, view, position ->
            handleAdapterClickEvent(view, position)
        }

        getGroupClassifyData()
    }

    private fun getGroupClassifyData() {
        GroupChatApiService.getClassify1(1, object : RingNetCallback<List<ClassifyBean>>() {
            override fun onNext(data: List<ClassifyBean>?) {
                data?.isEmpty()
                // Only leaf classifies are shown. A null or empty list leaves the adapter empty.
                // Pre-selection uses ClassifyBean equality against the classify passed in.
                with(data.orEmpty().filter { !it.hasJuniorRank }) {
                    forEach {
                        it.isSelected = it == mSelectedClassify
                    }
                    mAdapter.setNewInstance(this.toMutableList())
                }
            }
        })
    }


    private fun handleAdapterClickEvent(view: View?, position: Int) {
        val classify = mAdapter.getItem(position)
        // Items with junior ranks are filtered out at load, so this only guards clicks on such
        // items if they reach the adapter some other way.
        if (classify.hasJuniorRank) {
            return
        }

        if (mLastSelectedItem != null) {
            // -1 means the previous item is not in the current list, so there is no row to clear.
            val lastSelectedPosition = mAdapter.getItemPosition(mLastSelectedItem)
            if (lastSelectedPosition != -1) {
                mAdapter.getItem(lastSelectedPosition).isSelected = false
                // A non-empty payload list makes RecyclerView rebind through the partial-update
                // path instead of a full rebind.
                mAdapter.notifyItemChanged(lastSelectedPosition, listOf("payloads"))
            }
        }


        classify.isSelected = true
        mLastSelectedItem = classify
        mSelectedClassify = classify
        mAdapter.notifyItemChanged(position, listOf("payloads"))

        setRightBtnEnable(mSelectedClassify != null)
    }
}
