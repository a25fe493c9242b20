/*
 * Bottom dialog where the user writes a reason and applies to join a group. A caller creates it
 * with newInstance, should call setData before the views are set up (initViews reads the stored
 * JoinGroupCheckModel for avatar and name), and may attach a JoinGroupCallback. Submitting checks
 * the reason, builds a request map from the model and the input, and sends it through GroupApi,
 * with AutoDispose binding the request to this fragment's lifecycle. On a successful response the
 * keyboard hides, the callback hears applySuccess and the dialog closes. Exposure and click events
 * go to RingAnalyticsV2 under this dialog's page id and params.
 */
package cn.syvefen.android.chatroom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.callback.JoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.LimitWordsInputView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import com.talnodor.rxretrofit.HttpSubscriber

class JoinGroupChatDialog : BaseBottomDialogFragment(), IPageParams {
    /**
     * Receives applySuccess after a successful submission; it is set through
     * setApplyJoinGroupCallBack.
     */
    private var joinGroupCallback: JoinGroupCallback? = null
    private var avatarView: ImageView? = null
    private var inputView: LimitWordsInputView? = null
    private var groupNameView: TextView? = null

    override fun onStart() {
        super.onStart()
        // Exposure is logged on each onStart, so a dialog that returns to the foreground logs it
        // again.
        trackExpoChatGroup_ApplyPopup_Applyjoin_Expose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var info: JoinGroupCheckModel? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_join_groupchat_layout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // An outside tap leaves the dialog open, so a half-typed reason is kept.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once cleared, a response that arrives after dismissal finds no listener to notify.
        joinGroupCallback = null
    }

    override fun initViews(view: View?) {
        view?.let {
            avatarView = it.findViewById(R.id.group_avatar)
            inputView = it.findViewById(R.id.input_view)
            groupNameView = it.findViewById(R.id.group_name)
            val cancel = it.findViewById<View>(R.id.cancel)
            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // Debounce: a tap counts only when 500 ms have passed since the previous tap,
                    // and the time is stored on every tap, so taps coming 300 ms apart are all
                    // ignored after the first accepted one.
                    if (currentTime - cancel.lastClickTime >= 500) {
                        dismiss()
                    }
                    cancel.lastClickTime = currentTime
                }
            })
            inputView?.apply {
                // 设置最大字数限制
                setMaxWord(40, true)
                // The hint states the same 40-character limit set above, so both must change
                // together.
                setHint("输入加群理由，40字以内")
                setAutoShowKeyBord(200)
            }
            val submit = it.findViewById<TextView>(R.id.btnApply)
            submit.isSelected = true
            submit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - submit.lastClickTime >= 500) {
                        // submitApply may return early on an empty reason, yet the click below is
                        // still tracked.
                        submitApply()
                        // Source 5 logs RoomGroupList_AskForJoin under the page params the caller
                        // supplied, and logs nothing if they are null; every other source logs
                        // under this dialog's own page.
                        if (info?.source == 5) {
                            info?.iPageParams?.let { pageParams ->
                                trackClickRoomGroupList_AskForJoin(pageParams)
                            }
                        } else {
                            trackClickChatGroup_ApplyPopup_Applyjoin_Click()
                        }
                    }
                    submit.lastClickTime = currentTime
                }
            })
        }
        // Avatar and name are bound once, from whatever info holds when the views are created.
        avatarView?.let {
            Glide.with(it).load(info?.groupAvatarUrl).into(it)
        }
        groupNameView?.let {
            it.text = "${info?.groupName}"
        }
    }

    /**
     * Builds the request body: groupId and source are always present; reason, groupName, id and
     * inviter are added only when they carry a real value.
     */
    private fun bindRequestParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // Sent as a string; with no info or no groupId the concatenation yields the text "null".
        params["groupId"] = info?.groupId?.toString() + ""
        params["source"] = info?.source ?: 0
        val reason = inputView?.contentString ?: ""
        if (reason.isNotEmpty()) {
            params["reason"] = reason
        }
        val groupName = info?.groupName ?: ""
        if (groupName.isNotEmpty()) {
            params["groupName"] = groupName
        }
        // applyId is converted with cast2Int and sent as id only when the result is positive.
        val applyId = info?.applyId.cast2Int()
        if (applyId > 0) {
            params["id"] = applyId
        }
        // A missing inviter defaults to 0 and is then skipped, like any non-positive value.
        if ((info?.inviterUserIdEcpt ?: 0) > 0) {
            params["inviter"] = info?.inviterUserIdEcpt ?: 0
        }

        return params
    }

    internal fun submitApply() {
        val input = inputView?.contentString
        // An empty or missing reason shows a toast and sends nothing.
        if (input.isNullOrEmpty()) {
            MateToast.showToast("请输入申请理由")
            return
        }
        val params = bindRequestParams()
        // The autoDisposable scope disposes the subscription at the matching lifecycle end, so the
        // handlers below do not run after the fragment is gone.
        GroupApi.submitJoinGroupApply(params).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(HttpSubscriber.create(object : RingNetCallback<BaseGroupResponse>(true) {

            override fun onError(code: Int, msg: String?) {
                // Errors get only the base handling: the dialog stays open and the callback is not
                // told.
                super.onError(code, msg)
            }
            override fun onNext(baseGroupResponse: BaseGroupResponse?) {
                // Code 122 is handled apart: its desc goes to JoinGroupChecker's schoolmate error
                // display on the child fragment manager, with no toast, callback or dismissal.
                if (baseGroupResponse?.code == 122) {
                    JoinGroupChecker.showSchoolMateGroupErrorMsg(
                        childFragmentManager,
                        baseGroupResponse.desc
                    )
                } else {
                    // Any non-empty desc is toasted, even when success is false; only success ==
                    // true goes on to close the dialog.
                    if (baseGroupResponse?.desc.isNotEmpty()) {
                        MateToast.showToast(baseGroupResponse?.desc)
                    }
                    if (baseGroupResponse?.success == true) {
                        inputView?.mEditInputView?.let { KeyboardUtil.hideKeyboard(it) }
                        // The callback must run before dismiss, because onDismiss clears it.
                        joinGroupCallback?.applySuccess()
                        this@JoinGroupChatDialog.dismiss()
                    }
                }
            }
        }))
    }
    /**
     * Passing null detaches any earlier listener.
     */
    fun setApplyJoinGroupCallBack(callback: JoinGroupCallback?) {
        joinGroupCallback = callback
    }

    /**
     * 设置数据
     */
    fun setData(info: JoinGroupCheckModel) {
        // Only stored; views that already exist are not refreshed by a later call.
        this.info = info
    }

    /**
     * Page id used by this dialog's own exposure and click events.
     */
    override fun id(): String {
        return "ChatGroup_ApplyPopup"
    }

    /**
     * Carries only the group id, built the same way as the request's groupId.
     */
    override fun params(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        //群Id
        params["ChatGroupID"] = info?.groupId?.toString() + ""

        return params
    }

    /**
     * 加群弹窗申请加群按钮点击
     */
    internal fun trackClickChatGroup_ApplyPopup_Applyjoin_Click(){

        // Click event logged under this dialog's page id and ChatGroupID params.
        RingAnalyticsV2.getInstance().onEvent("clk",
            "ChatGroup_ApplyPopup_Applyjoin_Click",
            id(),
            params(),
            emptyMap()
        )
    }

    /**
     * 申请加群点击
     */
    internal fun trackClickRoomGroupList_AskForJoin(iPageParamsTemp: IPageParams){
        // Logged against the passed page's id and params, not this dialog's.
        RingAnalyticsV2.getInstance().onEvent("clk",
            "RoomGroupList_AskForJoin",
            iPageParamsTemp.id(),
            iPageParamsTemp.params(),
            emptyMap()
        )
    }

    /**
     * 加群弹窗曝光
     */
    private fun trackExpoChatGroup_ApplyPopup_Applyjoin_Expose(){

        // Exposure event, fired from onStart.
        RingAnalyticsV2.getInstance().onEvent("exp",
            "ChatGroup_ApplyPopup_Applyjoin_Expose",
            id(),
            params(),
            emptyMap()
        )
    }

    companion object {
        /**
         * The arguments Bundle stays empty; info and the callback live only in fields filled by
         * the setters, so an instance the system recreates starts without them.
         */
        fun newInstance(): JoinGroupChatDialog {
            val args = Bundle()
            val fragment = JoinGroupChatDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
