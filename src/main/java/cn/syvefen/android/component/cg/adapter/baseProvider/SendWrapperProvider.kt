/*
 * Wraps an inner BaseMsgProvider for messages the user sent, nesting its send layout in a shared
 * container and adding a delivery indicator with a retry path. convert binds through the
 * superclass and the inner provider, then setMessageState maps msgStatus and content type onto the
 * loader, progress bar and status views. Tapping the status view opens showResentDialog. After
 * confirmation, that dialog removes the row and hands the message back to GroupMsgSender.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sinping.iosdialog.dialog.utils.DialogUtils

class SendWrapperProvider(private var msgProvider: BaseMsgProvider) :
    AbsSendReceiveParentProvider() {
    /**
     * Computed once at construction from the msgProvider passed in, unlike the receive wrapper's
     * getter. Its offset differs from the receive one, so the two wrappers of one inner provider
     * get separate types.
     */
    override val itemViewType: Int = 268436368 + msgProvider.itemViewType
    override val layoutId: Int = R.layout.lib_ct_item_chat_message_send



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val viewGroup = holder.getView<ViewGroup>(R.id.container)
        if (msgProvider.getSendLayoutId() != 0) {
            viewGroup.addView(getRootInflater().inflate(msgProvider.getSendLayoutId(), parent, false))
        }

        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)

        msgProvider.convert(helper, item)

        setMessageState(item.data, helper)
        // The position is read when the click happens rather than at bind time, since rows may
        // move after binding. A click on a null message does nothing.
        val msg_status = helper.getView<View>(R.id.msg_status)
        msg_status.singleClick(500L) {
            val position = helper.bindingAdapterPosition
            item.data?.let { showResentDialog(position, it) }
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMsgEntity,
        position: Int
    ) {
        msgProvider.onChildClick(helper, view, data, position)
    }

    /**
     * Status 2 and any unlisted value leave the views as they were. Type 2 messages only toggle
     * the lottie loader, while others toggle the progress bar and the status view. Only status 5
     * shows the status view, and its click offers a resend.
     */
    private fun setMessageState(it: ImMessage?, helper: BaseViewHolder?) {
        it?.let {
            // status 1: sending, 3/4: sent, 5: failed; content type 2 shows a lottie loader
            when (it.msgStatus) {
                2 -> {}
                1 -> {
                    if (it.groupMsg.type == 2) {
                        helper?.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                            View.VISIBLE
                    } else {
                        helper?.setVisible(R.id.progress_bar, true)
                        helper?.setVisible(R.id.msg_status, false)
                    }
                }

                3, 4 -> {
                    if (it.groupMsg.type == 2) {
                        helper?.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                            View.GONE
                    } else {
                        helper?.setVisible(R.id.progress_bar, false)
                        helper?.setVisible(R.id.msg_status, false)
                    }
                }

                5 -> {
                    if (it.groupMsg.type == 2) {
                        helper?.getViewOrNull<LottieAnimationView>(R.id.lot_loading)?.visibility =
                            View.GONE
                    } else {
                        helper?.setVisible(R.id.progress_bar, false)
                        helper?.setVisible(R.id.msg_status, true)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns at once when the top activity is finished, since the dialog is built on that
     * activity.
     */
    fun showResentDialog(position: Int, message: ImMessage) {
        if (GlideUtils.isActivityFinished(
                AppListenerHelper.getTopActivity()
            )
        ) {
            return
        }
        val message1 = AppListenerHelper.getTopActivity().resources.getString(
            R.string.c_ct_repeat_send_pic
        )
        DialogUtils.z(
            AppListenerHelper.getTopActivity(),
            message1,
            object : DialogUtils.OnBtnClick {
                override fun sure() {
                    val isGroupMember =
                        GroupChatDriver.getInstance()?.getGroupInfo()?.inGroup ?: false
                    if (!isGroupMember) {
                        ToastUtils.show(R.string.send_failed_only)
                        return
                    }
                    // The passed position is only checked against -1, RecyclerView's no-position
                    // value. The row is then found again by identity, because the list may change
                    // while the dialog is open.
                    if (position == -1) {
                        return
                    }
                    val currentPosition =
                        getAdapter()?.data?.indexOfFirst { it.data === message } ?: -1
                    if (currentPosition == -1) {
                        return
                    }

                    // The old row is removed before resending. The timestamps are reset and the
                    // status is set to 1, so the message goes out as a fresh sending message. The
                    // group id passed on is null when no driver instance exists.
                    getAdapter()?.removeAt(currentPosition)
                    message.localTime = System.currentTimeMillis()
                    message.serverTime = ImManager.getInstance().getServerTime()
                    message.msgStatus = 1
                    GroupMsgSender.resendMessage(message, GroupChatDriver.getInstance()?.groupId)
                }

                override fun cancel() {
                }
            },
        )
    }
}
