/*
 * Shows and edits a group's introduction, tags and category, then submits them to the server.
 * requestEditInfo loads the server copy into mGroupEditBean and seeds the working fields from it.
 * Each row opens a sub-page, and onActivityResult writes the returned value back into those
 * working fields. checkChange compares the working fields against the loaded copy; both the submit
 * button and back press depend on that result. Editing and submitting are refused while the audit
 * type is AUDITING.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.ClassifyBean
import cn.syvefen.android.component.group.bean.GroupEditBean
import cn.syvefen.android.component.group.bean.GroupEditParamReq
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import kotlinx.android.synthetic.main.c_ct_activity_group_info_edit.*

/**
 * 群资料编辑页
 */

@Router(path = "/chat/groupInfoEdit")
class GroupInfoEditActivity : BaseTitleBarActivity() {

    // Working copy of the tags; it starts as the server labels and is replaced by the tag page
    // result.
    private var mTags: ArrayList<String>? = ArrayList()
    // Working copy of the introduction; it starts as the server introduction and is replaced by
    // the introduction page result.
    private var mGroupInfo: String? = ""
    // Read from the "groupId" extra, with 0 when the extra is absent, and sent with both the load
    // and the save request.
    private var mGroupId: Long = 0L
    // Holds one of the companion audit strings once the server reply has been rendered; until then
    // it reads NORMAL.
    private var mAuditType: String? = NORMAL
    // Set only by checkChange, and read by the submit handler right after that call.
    private var mOnlyChangedClassify = false

    // Server copy used as the baseline for change detection; it stays null until the load request
    // returns a bean.
    private var mGroupEditBean: GroupEditBean? = null
    // Currently chosen category; it is compared by name against the baseline and sent by id.
    private var mClassifyBean: ClassifyBean? = null

    override fun getContentViewId(): Int = R.layout.c_ct_activity_group_info_edit

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()
        intent?.extras?.let {
            mGroupId = it.getLong("groupId", 0)
        }
        setMainTitle(getString(R.string.c_ct_group_data))
        setSwipeBackEnable(false)
        //提交
        setRightBtnTitle(getString(R.string.c_ct_group_info_edit_commit), 0) {
            // Auditing blocks submission before any change check runs.
            if (mAuditType == AUDITING) {
                MateToast.showToast(getString(R.string.c_ct_group_not_edit_in_audit))
                return@setRightBtnTitle
            }
            val hasChanged = checkChange()
            if (hasChanged) {
                // If only the category changed, the request is sent at once; any introduction or
                // tag change must first be confirmed in a dialog.
                if (mOnlyChangedClassify) {
                    // A missing category falls back to id 1, and the second category field is
                    // always sent as 0.
                    updateEditInfo(GroupEditParamReq(mGroupId, mGroupInfo, mTags, mClassifyBean?.classifyId ?: 1, 0))
                } else {
                    val dialog = RingThemeDialog.build(
                        RingThemeDialog.AttributeConfig().apply {
                            title = getString(R.string.c_ct_forbid_commit_in_audit)
                            onlyShowTitle = true
                            cancelText = getString(R.string.c_ct_check_again)
                            confirmText = getString(R.string.c_ct_confirm_commit)
                            dismissWhenCancel = true
                            dismissWhenConfirm = true
                            confirmListener = {
                                updateEditInfo(GroupEditParamReq(mGroupId, mGroupInfo, mTags, mClassifyBean?.classifyId ?: 1, 0))
                            }
                        }
                    )
                    dialog.showDialog(supportFragmentManager)
                }
            } else if (mAuditType == NORMAL) {
                finish()
            } else if (mAuditType == AUDITFAILED) {
                ToastUtils.show(getString(R.string.c_ct_commit_after_modify))
            }
        }.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))

        rlClassify.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a tap counts only if at least 500 ms have passed since the stored time of
            // the previous tap.
            if (currentTimeMillis - rlClassify.getLastClickTime() >= 500) {
                if (mAuditType == AUDITING) {
                    ToastUtils.show(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    // School mate groups get a toast instead of the category picker.
                    if (mGroupEditBean?.isSchoolMateGroup() == true) {
                        MateToast.showToast("校友群不支持切换分类")
                    } else {
                        RingRouter.instance().route("/im/GroupChatInfoClassifyActivity")
                                .withParcelable("classify_selected", mClassifyBean)
                                .navigate(REQUEST_CODE_CLASSFIY, this)
                    }
                }
            }
            // The time is stored even for rejected taps, so rapid tapping keeps extending the
            // window; taps at 0, 300 and 700 ms leave only the first accepted, because 700 minus
            // 300 is 400.
            rlClassify.setLastClickTime(currentTimeMillis)
        }
        rlTag.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rlTag.getLastClickTime() >= 500) {
                if (mAuditType == AUDITING) {  //是否在审核中
                    ToastUtils.show(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    // The current tags are passed so the tag page can start from them; the result
                    // comes back under the same key.
                    RingRouter.instance().route("/im/GroupChatTagActivity").withStringArrayList("group_info_tags", mTags).navigate(REQUEST_CODE_TAG, this)
                }
            }
            rlTag.setLastClickTime(currentTimeMillis)
        }
        rlIntroduction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rlIntroduction.getLastClickTime() >= 500) {
                if (mAuditType == AUDITING) {  //是否在审核中
                    ToastUtils.show(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    // The result arrives in onActivityResult under the same "group_info" key.
                    RingRouter.instance().route("/im/GroupInfoIntroductionEditActivity")
                            .withString("group_info", mGroupInfo)
                            .navigate(REQUEST_CODE_INTRODUCTION, this)
                }
            }
            rlIntroduction.setLastClickTime(currentTimeMillis)
        }

        // The load runs last, so all click handlers exist before the server data is rendered.
        requestEditInfo()
    }

    // Returns true on the first difference it finds, checked in the order introduction, tags,
    // category. Its side flag is therefore true only when introduction and tags match the baseline
    // and the category name differs.
    private fun checkChange(): Boolean {
        mOnlyChangedClassify = false
        if (mGroupEditBean?.introduction != mGroupInfo) {
            return true
        }
        // Tags that are unequal as lists are examined further: the sizes must match, and each new
        // tag must appear in the old list. For example, [a, b] against [b, a] passes both checks,
        // so it falls through to the category check.
        if (mGroupEditBean?.labels != mTags) {
            if ((mGroupEditBean?.labels?.size ?: 0) != (mTags?.size ?: 0)) {
                return true
            }
            val beforeModifyTag = mGroupEditBean?.labels
            val modifyTags = mTags
            if (beforeModifyTag == null || modifyTags == null) {
                return true
            }
            // 同样的标签只是顺序不同时不算修改
            for (tag in modifyTags.indices) {
                if (!(beforeModifyTag.contains(modifyTags[tag])))
                    return true
            }
        }
        // Categories are compared by name, so two beans with the same name count as unchanged.
        if (mGroupEditBean?.classifyRankV1?.classifyName != mClassifyBean?.classifyName) {
            mOnlyChangedClassify = true
            return true
        }
        return false
    }

    // Builds a non-deletable chip whose text is the tag prefixed with "#".
    private fun createTextView(content: String): TagView {
        val textView = TagView(this)
        textView.setCanDelete(false)
        textView.setContent("#$content")
        return textView
    }

    // Shows the server audit description on a banner whose color depends on the audit state, and
    // hides the banner for NORMAL. It also records the audit type that the click handlers check.
    private fun renderStatus(bean: GroupEditBean) {
        mAuditType = bean.auditType
        when (bean.auditType) {
            NORMAL -> {
                auditStatus.visibility = View.GONE
            }
            AUDITING -> {
                auditStatus.visibility = View.VISIBLE
                auditStatus.let {
                    it.text = bean.auditDesc
                    it.setBackgroundColor(
                            it.resources.getColor(R.color.color_s_11)
                    )
                }
            }
            AUDITFAILED -> {
                auditStatus.visibility = View.VISIBLE
                auditStatus.let {
                    it.text = bean.auditDesc
                    it.setBackgroundColor(
                            it.resources.getColor(R.color.color_s_16)
                    )
                }
            }
        }
    }

    // A null list leaves the view untouched. An empty list shows the no-tag hint with equal top
    // and bottom padding. Otherwise the container is cleared and refilled.
    private fun renderTags(tags: List<String>?) {
        tags?.let {
            flTagContainer.removeAllViews()
            flTagContainer.letVisible()
            if (tags.isNotEmpty()) {
                tvNoTag.letGone()
                rlTag.setPadding(
                    ScreenUtils.dpToPx(20f).toInt(), ScreenUtils.dpToPx(18f).toInt(),
                    ScreenUtils.dpToPx(16f).toInt(), ScreenUtils.dpToPx(8f).toInt()
                )

                val viewGroups = ArrayList<View>()
                var hasNewLine = false
                // 获取容器的最大宽度
                flTagContainer.post {
                    val maxWidthTotal: Int = flTagContainer.measuredWidth
                    var tagCount = 0
                    var preIndex = 0
                    // Each chip is measured at its natural size, and its width is added to a
                    // running row total. When the total passes the container width, a new row
                    // starts. For example, with a width of 200 and chips of 100, 120 and 50: the
                    // first is added at 0; the second makes 220, so the total resets to 120, it is
                    // added at index 1 and preIndex becomes 1; the third makes 170 and is added at
                    // preIndex 1.
                    tags.forEachIndexed { index, tagName ->
                        val textView = createTextView(tagName)
                        viewGroups.add(textView)
                        // 测量
                        textView.measure(0, 0)
                        // 获取一个item的宽度
                        tagCount += textView.measuredWidth
                        // 超出容器的宽度，要换行
                        if (tagCount > maxWidthTotal) {
                            hasNewLine = true
                            tagCount = textView.measuredWidth
                            flTagContainer.addView(textView, index)
                            preIndex = index
                        } else if (hasNewLine) {
                            flTagContainer.addView(textView, preIndex)
                        } else {
                            flTagContainer.addView(textView, 0)
                        }
                    }
                }
            } else {
                tvNoTag.letVisible()
                rlTag.setPadding(
                    ScreenUtils.dpToPx(20f).toInt(), ScreenUtils.dpToPx(18f).toInt(),
                    ScreenUtils.dpToPx(16f).toInt(), ScreenUtils.dpToPx(18f).toInt()
                )
            }
        }
    }

    // A null bean renders nothing. The category and introduction fall back to placeholder strings
    // when the server leaves them null.
    private fun renderUI(bean: GroupEditBean?) {
        bean?.let {
            // An empty tag list only shows the hint here and does not call renderTags, so the tag
            // row's padding is not changed.
            if (bean.labels.isNullOrEmpty()) {
                tvNoTag.letVisible()
            } else {
                tvNoTag.letGone()
                renderTags(bean.labels)
            }
            tvClassify?.let {
                it.text = bean.classifyRankV1?.classifyName ?: getString(R.string.c_ct_no_setting)
            }
            tvIntroduction?.let {
                it.text = bean.introduction ?: getString(R.string.c_ct_group_introduction_desc)
            }
            renderStatus(bean)
        }
    }

    // On a non-null reply, the baseline and every working field are reset to the server values
    // before rendering. A null reply leaves them as they are.
    private fun requestEditInfo() {
        GroupChatApiService.getEditInfo(mGroupId, object : RingNetCallback<GroupEditBean>() {
            override fun onNext(bean: GroupEditBean?) {
                bean?.let {
                    mGroupEditBean = it
                    mClassifyBean = it.classifyRankV1
                    mGroupInfo = it.introduction
                    mTags = it.labels
                    renderUI(it)
                }
            }
        })
    }

    // Sends the request fields as a map under the server's key names.
    private fun updateEditInfo(req: GroupEditParamReq) {
        GroupChatApiService.updateEditInfo(
            hashMapOf(
                "groupId" to req.groupId,
                "introduction" to req.introduction,
                "labels" to req.labels,
                "classifyRankV1" to req.classifyRankV1,
                "classifyRankV2" to req.classifyRankV2
            ), object : RingNetCallback<GroupOpenInfoBean>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            override fun onNext(groupOpenInfoBean: GroupOpenInfoBean?) {
                 // On a positive result, failedDesc is shown only when failedCode equals 200. The
                 // user is then routed to the group settings page with the id as a string, and
                 // this page closes.
                 if (groupOpenInfoBean != null && groupOpenInfoBean.result) {
                     groupOpenInfoBean.failedCode.takeIf {
                         200 == it
                     }?.let {
                         MateToast.showToast(groupOpenInfoBean.failedDesc)
                     }
                    RingRouter.instance().build("/chat/groupSetting")
                            .withString("groupId", "" + mGroupId)
                            .navigate()
                    finish()
                } else {
                    // Otherwise the description is shown and an exposure event is tracked with
                    // "4".
                    MateToast.showToast(groupOpenInfoBean?.failedDesc)
                    GroupChatEventUtils.trackExpoChatGroup_MachineRefuseToast_Exp("4")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only accepted results are applied; a cancelled sub-page leaves the working fields as
        // they were.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_CLASSFIY -> {
                    data?.extras?.let {
                        // A reply without the extra sets the category to null, and the label then
                        // shows no text.
                        mClassifyBean = it.getParcelable("classify_selected")
                        tvClassify.text = mClassifyBean?.classifyName
                    }
                }
                REQUEST_CODE_INTRODUCTION -> {
                    data?.extras?.let {
                        mGroupInfo = it.getString("group_info")
                        // An empty or missing introduction shows the hint text, but mGroupInfo
                        // still holds the returned value for change detection.
                        if (mGroupInfo.isNullOrEmpty()) {
                            tvIntroduction.text = getString(R.string.c_ct_group_introduction_desc)
                        } else {
                            tvIntroduction.text = mGroupInfo
                        }
                    }
                }
                REQUEST_CODE_TAG -> {
                    data?.extras?.let {
                        // The returned list replaces the working tags, and renderTags rebuilds the
                        // chips from it.
                        mTags = it.getStringArrayList("group_info_tags")
                        renderTags(mTags)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // Unsaved changes raise a confirm dialog that finishes the page only when the user gives
        // up. With no changes, the default back behavior runs.
        if (checkChange()) {
            val dialog = RingThemeDialog.build(
                RingThemeDialog.AttributeConfig().apply {
                    title = getString(R.string.c_ct_give_up_modify)
                    onlyShowTitle = true
                    cancelText = getString(R.string.c_ct_continue_edit)
                    confirmText = getString(R.string.c_ct_give_up)
                    dismissWhenCancel = true
                    dismissWhenConfirm = true
                    confirmListener = {
                        finish()
                    }
                }
            )
            dialog.showDialog(supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    override fun enableDefaultAnimation(): Boolean {
        return true
    }

    companion object {
        /**
         * Request codes tell onActivityResult which sub-page is answering.
         */
        const val REQUEST_CODE_CLASSFIY = 0x1001
        const val REQUEST_CODE_TAG = 0x1002
        const val REQUEST_CODE_INTRODUCTION = 0x1003

        /**
         * 正常状态 0
         */
        const val NORMAL = "0"

        /**
         * 审核中 1
         */
        const val AUDITING = "1"

        /**
         * 审核失败 2
         */
        const val AUDITFAILED = "2"
    }

}
