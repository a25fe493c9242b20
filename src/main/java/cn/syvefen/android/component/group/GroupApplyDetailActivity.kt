/*
 * Shows one group join application and lets the viewer approve, reject or ignore it. initView
 * calls parseIntent, which reads the group and application ids and calls requestData. That
 * callback stores the inviter, source and applicant id, then renderUI fills the views and picks
 * between the action buttons and the outcome line. Each review action goes through
 * operationReview. On success it returns the status and application id as the activity result and
 * finishes. onNewIntent repeats the load for a new intent. Until the detail arrives, clicks use
 * the field defaults.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.android.component.utils.GroupDateUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

/**
 * 申请详情页
 */
@Router(path = "/im/GroupApplyDetailActivity")
class GroupApplyDetailActivity : BaseTitleBarActivity() {

    /**
     * Filled from the KEY_PARAM extra in parseIntent; rendering uses the model fetched by
     * requestData instead.
     */
    private var mData: ApplyRecordModel? = null // 申请记录
    private var mGroupId = 0L
    private var mUserId: String = ""
    /**
     * Null stands for no usable id: parseIntent turns 0 or negative into null, and operationReview
     * then leaves "id" out of the request.
     */
    private var mApplyId: Long? = null
    /**
     * Set from model.reviewer in renderUI and used as the user opened when the handler name is
     * clicked.
     */
    private var mApplyReviewerId: Long? = null
    private var mInviter: Long? = null
    /**
     * Stays SYSTEM_RECOMMEND until the detail response replaces it through ApplySource.of.
     */
    private var mSource = ApplySource.SYSTEM_RECOMMEND

    override fun getContentViewId(): Int = R.layout.c_ct_activity_group_apply_detail //layout布局

    companion object {
        /**
         * KEY_STATUS is the key under which operationReview puts the submitted status in the
         * result bundle.
         */
        const val KEY_PARAM = "key_data"
        const val KEY_STATUS = "key_status"
    }

    override fun initView() {
        super.initView()
        // Must run here, since the request it starts is what fills the fields the click handlers
        // read.
        parseIntent()

        setMainTitle(getString(R.string.c_ct_apply_list))
        // Ignore sends ApplyStatus.IGNORE and, unlike agree and reject, has no 500 ms guard.
        setRightBtnTitle("忽略", 0) {
            operationReview(mApplyId, mGroupId, ApplyStatus.IGNORE.type)
        }.apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

        findViewById<TextView>(R.id.btnDetailAgree).let {
            it.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                // The last click time is updated even when a click is dropped. With clicks at
                // 1000, 1300 and 1700 ms, both later clicks are dropped, because each gap is 300
                // or 400 ms. Steady tapping therefore keeps postponing the action.
                if (currentClickTime - it.getLastClickTime() >= 500) { // 如果间隔时间不小于500毫秒，才能操作点击事件。（防止快速点击操作2次）
                    operationReview(mApplyId, mGroupId, ApplyStatus.APPROVED.type)
                }
                it.setLastClickTime(currentClickTime)
            }
        }

        findViewById<TextView>(R.id.btnDetailReject).let {
            it.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - it.getLastClickTime() >= 500) { // 如果间隔时间不小于500毫秒，才能操作点击事件。（防止快速点击操作2次）
                    operationReview(mApplyId, mGroupId, ApplyStatus.REJECTED.type)
                }
                it.setLastClickTime(currentClickTime)
            }
        }

        findViewById<TextView>(R.id.tvManagerName).let {
            it.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - it.getLastClickTime() >= 500) { // 如果间隔时间不小于500毫秒，才能操作点击事件。（防止快速点击操作2次）
                    // Only navigates when an inviter is known; the page opened is for
                    // mApplyReviewerId, which renderUI sets.
                    if (mInviter != null) {// 有邀请人时才跳转到处理人主页
                        mInviter!!.toLong()
                        RingRouter.instance().build("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(mApplyReviewerId.toString()))
                            .withString(
                                "KEY_SOURCE",
                                mSource.tag
                            )
                            .navigate()
                    }
                }
                it.setLastClickTime(currentClickTime)
            }
        }

        findViewById<ConstraintLayout>(R.id.clPersonalInfo).let {
            it.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - it.getLastClickTime() >= 500) { // 如果间隔时间不小于500毫秒，才能操作点击事件。（防止快速点击操作2次）
                    // mUserId is empty until the detail response sets it from model.userId.
                    RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(mUserId)).navigate()
                }
                it.setLastClickTime(currentClickTime)
            }
        }
    }

    // 解析入参数据
    private fun parseIntent() {
        mData = intent?.getParcelableExtra(KEY_PARAM)
        intent?.apply {
            // Missing extras read as 0, so a group id of 0 is sent if "group_id" is absent.
            mGroupId = getLongExtra("group_id", 0)
            mApplyId = getLongExtra("apply_id", 0)
        }

        // For example, an absent "apply_id" reads as 0 and becomes null, so the detail request is
        // made with a null application id.
        if ((mApplyId ?: 0L) <= 0) {
            mApplyId = null
        }

        requestData(mGroupId, mApplyId)
    }

    // 渲染UI
    private fun renderUI(model: ApplyRecordModel?) {
        // A null model leaves the layout as inflated.
        model ?: return
        HeadHelper.setNewAvatar(findViewById<RingAvatarView>(R.id.ivDetailHead), model.avatarName, model.avatarColor)
        findViewById<TextView>(R.id.tvDetailName).text = model.signature // 签名
        findViewById<TextView>(R.id.tvDetailDesc).text = model.reason // 理由
        findViewById<TextView>(R.id.tvDetailTime).text = GroupDateUtil.formatDateForApply(model.createTime) // 申请时间

        // The text ends with "来自 " so that tvFrom, set just below, completes the source phrase.
        findViewById<TextView>(R.id.tvRegisterDays).text = "${model.dayCount}天 来自 " // 注册天数和申请来源
        // Code 3 is treated as an invitation and shows the inviter's signature; any other source
        // shows its tag.
        if (mSource.code == 3) {// 来源：邀请
            findViewById<TextView>(R.id.tvFrom).text = (model.inviterSignature).plus("的邀请") // 来源：邀请者的签名
        } else {
            findViewById<TextView>(R.id.tvFrom).text = mSource.tag
        }

        // Stored here so the tvManagerName click can open the reviewer's page.
        mApplyReviewerId = model.reviewer
        val statusUnreviewed = ApplyStatus.UNREVIEWED.type
        // 待审核或默认状态，展示操作按钮
        if (model.status == statusUnreviewed || model.status == ApplyStatus.DEFAULT.type) {
            findViewById<LinearLayout>(R.id.llBtnContainer).letVisible()
            findViewById<LinearLayout>(R.id.llOperation).letGone()
            setRightBtnVisibility(true)
        } else {
            findViewById<LinearLayout>(R.id.llOperation).letVisible()
            findViewById<LinearLayout>(R.id.llBtnContainer).letGone()

            val status = model.status
            // isApproved covers approved and rejected, and isIgnored adds ignored, so isIgnored is
            // true for all three handled outcomes. For REJECTED, both are true and operateStr is
            // built from transformDesc(REJECTED).
            val isApproved = (status == ApplyStatus.APPROVED.type) || (status == ApplyStatus.REJECTED.type)
            val isIgnored = isApproved || (status == ApplyStatus.IGNORE.type)

            // Any status that is neither handled nor expired gets an empty operateStr and leaves
            // tvManagerName and the right button untouched.
            val operateStr = if (isIgnored) { // 已同意或已拒绝或已忽略
                getString(
                    R.string.c_ct_apply_operate,
                    ApplyStatus.transformDesc(status ?: statusUnreviewed)
                )
            } else if (status == ApplyStatus.EXPIRED.type) {//已失效
                getString(R.string.c_ct_apply_expired)
            } else ""

            // 展示处理人（操作该条消息的人的signature字段）
            if (isIgnored) {
                // Only handled outcomes show the reviewer's signature and hide the ignore button.
                findViewById<TextView>(R.id.tvManagerName).also {
                    it.letVisible()
                    it.text = model.reviewerSignature
                }
                setRightBtnVisibility(false)
            } else if (status == ApplyStatus.EXPIRED.type) {// 已失效
                findViewById<TextView>(R.id.tvManagerName).letGone()
                setRightBtnVisibility(false)
            }
            findViewById<TextView>(R.id.tvOperate).text = operateStr
        }
    }

    // 申请入群详情
    private fun requestData(groupId: Long, applyId: Long?) {
        // The response is handled only in onNext, which ignores a null model.
        GroupChatApiService.getApplyDetail(
            groupId,
            applyId,
            object : RingNetCallback<ApplyRecordModel>() {
                override fun onNext(model: ApplyRecordModel?) {
                    model?.apply {
                        // These fields must be set before renderUI, because renderUI chooses the
                        // source text from mSource.
                        mInviter = this.inviter
                        mSource = ApplySource.of(this.source)
                        mUserId = this.userId?.toString() ?: ""
                        renderUI(this)
                    }
                }
            }
        )
    }

    // 申请入群审核（参数：groupId群id，id查看申请的id，status审核状态）
    private fun operationReview(id: Long?, groupId: Long?, status: Int) {
        val map = HashMap<String, Any>()
        // For example, a null id yields a map with only groupId and status.
        if ((id ?: 0L) > 0) {
            map["id"] = id ?: 0L
        }
        map["groupId"] = groupId ?: 0L
        map["status"] = status

        GroupChatApiService.reviewApply(map, object : RingNetCallback<UnFriendlyCommonResult>() {
            override fun onNext(result: UnFriendlyCommonResult?) {
                // The server's desc is shown whether or not the review succeeded.
                if (result?.desc?.isNotEmpty() == true) {
                    ToastUtils.show(result.desc)
                }
                if (result?.success == true) {
                    // Only a successful review returns RESULT_OK and closes the page; otherwise
                    // the page stays open.
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            putExtras(
                                Bundle().apply {
                                    putInt(KEY_STATUS, status)
                                    // A null mApplyId is returned as 0.
                                    putLong("apply_id", mApplyId ?: 0L)
                                }
                            )
                        }
                    )
                    finish()
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets parseIntent read the new extras rather than the ones
        // the activity started with.
        setIntent(intent)
        parseIntent()
    }
}
