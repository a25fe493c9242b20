/*
 * Shows one group's join requests as a paged list, lets the user approve a request inline, and
 * opens a detail screen for any request. Pages come from GroupChatApiService.getAllApplyList.
 * mPageIndex decides whether a response replaces the list (page 1) or is appended, and it moves
 * forward after each non-null response. Approvals go through reviewApply and change only the
 * tapped row. A result from the detail screen is written back into every row with the returned
 * apply id.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupApplyAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.group.bean.GroupApplyModel
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ToastUtils
import kotlinx.android.synthetic.main.c_ct_activity_group_apply_list.*

/**
 * 群申请列表
 */
@Router(path = "/im/GroupApplyListActivity")
class GroupApplyListActivity : BaseTitleBarActivity() {

    // Set from the "group_id" extra in parseIntentData, which defaults to 0 when the extra is
    // missing. It is passed unchanged to both the list request and the approve request.
    private var mGroupId: Long? = 0
    // Holds the next page to request. Page 1 replaces the adapter data and higher pages append to
    // it. Only a non-null response moves it forward, so after a null response the next load-more
    // asks for the same page again.
    private var mPageIndex = 1
    // onActivityResult ignores any result that does not carry this code.
    private val REQUEST_CODE = 11000;

    private val mAdapter: GroupApplyAdapter by lazy {
        GroupApplyAdapter()
    }

    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_group_apply_list
    }

    override fun initView() {
        super.initView()
        // This must run before the first requestData call below, otherwise that request would use
        // the initial 0 instead of the intent's group id.
        parseIntentData()
        setMainTitle(getString(R.string.c_ct_apply_list))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.c_ct_group_apply_list_empty)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val recordId = (adapter.getItem(position) as? ApplyRecordModel)?.id ?: 0
            // The detail screen is expected to send back "key_status" and "apply_id", which
            // onActivityResult reads.
            RingRouter.instance().build("/im/GroupApplyDetailActivity")
                .withParcelable("key_data", adapter.getItem(position) as? ApplyRecordModel)
                .withLong("group_id", mGroupId ?: 0)
                .withLong("apply_id", recordId)
                .navigate(REQUEST_CODE, this)
        }
        // Without this registration, taps on btnAgree would never reach the child click listener
        // below.
        mAdapter.addChildClickViewIds(R.id.btnAgree)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btnAgree) {
                val recordId = (adapter.getItem(position) as? ApplyRecordModel)?.id ?: 0
                // The request body carries the record id, the group id (which may be null) and
                // APPROVED's type as the new status.
                val params = hashMapOf<String, Any?>()
                params["id"] = recordId
                params["groupId"] = mGroupId
                params["status"] = ApplyStatus.APPROVED.type
                GroupChatApiService.reviewApply(params, object : RingNetCallback<UnFriendlyCommonResult>() {
                    override fun onNext(result: UnFriendlyCommonResult?) {
                        if (result != null) {
                            // The server's message is shown whenever it is present, even when the
                            // request failed.
                            if (!result.desc.isNullOrEmpty()) {
                                ToastUtils.show(result.desc)
                            }
                            // Only the tapped row is patched and no reload happens, so this relies
                            // on position still pointing at the same item.
                            if (result.success && result.code == 200) {
                                (adapter.getItem(position) as? ApplyRecordModel)?.status = ApplyStatus.APPROVED.type
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                })
            }
        }
        // Requests whatever page mPageIndex points to, which the previous response has already
        // advanced.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            requestData(mGroupId, mPageIndex)
        }
        requestData(mGroupId, mPageIndex)
    }

    override fun configDividerLine(): Boolean {
        return false
    }

    private fun parseIntentData() {
        val intent = intent
        mGroupId = intent?.getLongExtra("group_id", 0)
    }

    private fun requestData(groupId: Long?, pageIndex: Int) {
        GroupChatApiService.getAllApplyList(groupId, pageIndex, object: RingNetCallback<GroupApplyModel?>() {
            override fun onNext(model: GroupApplyModel?) {
                // Called before the null check, so the load-more indicator stops even when no
                // model arrives.
                mAdapter.loadMoreModule.loadMoreComplete()
                if (model == null) return
                if (mPageIndex == 1) {
                    // If page 1 has a null list, the current rows stay as they are. An empty list
                    // shows the empty view set in initView.
                    model.list?.let { mAdapter.setNewInstance(it.toMutableList()) }
                } else {
                    val list = model.list
                    // An empty later page ends paging, and the index still advances past it.
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(list)
                    }
                }
                // For example, after the first page loads the index is 2, so the next load-more
                // asks for page 2.
                mPageIndex ++
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Both extras default to -1. A missing status or a missing apply id ends the handler
            // without changing any row.
            val status = data?.extras?.getInt("key_status", -1)
            val backApplyId = data?.extras?.getLong("apply_id", -1)
            if (status != null && status == -1) {
               return
            } else if (backApplyId != null && backApplyId == -1L) {
               return
            }

            // Each adapter item is cast to ApplyRecordModel, and every row whose id equals the
            // returned id takes the new status.
            mAdapter.data.forEachIndexed { index, any ->
                val recordModel = any as ApplyRecordModel
                if (backApplyId == recordModel.id) {
                    recordModel.status = status
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
