/*
 * Handles the online-user area of the video party screen: it keeps the header view's user count
 * and avatars in sync, and opens, feeds and closes the online users dialog. Messages are filtered
 * by canReceiveMessage, then routed in onReceiveMessage onto the UI thread. While the dialog
 * exists, an observer of RingVideoPartyUpdateOnlineUserModel pushes per-user connection status
 * into it. The observer is added on open and removed in the dialog's onDismiss callback, which
 * also clears the dialog reference.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.IActionCallback
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUpdateOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserUpdateBean
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage.MSG_CLOSE_USER_LIST
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage.MSG_SHOW_USER_LIST
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage.UPDATE_VIDEO_PARTY_PERSON_LIST
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyOnlineUsersNewDialog
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyOnlineUserView

/**
 * Description：用户列表
 *
 */
class RingVideoPartyUserListBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {
    /**
     * Set in openUserList and cleared in onDismiss; MSG_CLOSE_USER_LIST dismisses it only if it is
     * present.
     */
    private var onlineUserListDialog: RingVideoPartyOnlineUsersNewDialog? = null

    /**
     * Only these three message types reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == MSG_SHOW_USER_LIST
            || msgType == UPDATE_VIDEO_PARTY_PERSON_LIST
            || msgType == MSG_CLOSE_USER_LIST
    }

    /**
     * Wires the click on the online-user view, then fills it from any RingVideoPartyUserUpdateBean
     * that get already returns.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)

        initListener()
        initOnlineUserView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, model: Any?) {
        when (msgType) {
            MSG_SHOW_USER_LIST -> {
                runOnUIThread {
                    openUserList()
                }
            }
            UPDATE_VIDEO_PARTY_PERSON_LIST -> {
                // A null bean is ignored; a model of any other type makes this cast throw
                // ClassCastException.
                val bean = model as RingVideoPartyUserUpdateBean?
                bean?.let {
                    runOnUIThread {
                        updateUsers(it)
                    }
                }
            }
            MSG_CLOSE_USER_LIST -> {
                runOnUIThread {
                    onlineUserListDialog?.dismiss()
                }
            }
            else -> {

            }
        }
    }

    private fun initData() {}

    private fun initListener() {
        // The view is looked up twice; if it is absent, both calls are skipped.
        rootView.findViewById<RingVideoPartyOnlineUserView>(R.id.onlineUserView)?.initLayoutParams()
        rootView.findViewById<RingVideoPartyOnlineUserView>(R.id.onlineUserView)?.setOnClickListener {
            openUserList()
        }
    }

    private fun initOnlineUserView() {
        // Applying the bean available now keeps the view from staying empty until the first
        // UPDATE_VIDEO_PARTY_PERSON_LIST message arrives.
        val bean = get(RingVideoPartyUserUpdateBean::class.java)
        bean?.let {
            updateUsers(bean)
        }
    }

    private fun openUserList() {
        // Returns without opening when there is no activity or when the current dialog is already
        // added.
        val activity = activity ?: return
        if (onlineUserListDialog?.isAdded == true) return
        onlineUserListDialog = RingVideoPartyOnlineUsersNewDialog.newInstance()
        // Registered before show and removed in onDismiss; each open creates a new dialog and adds
        // this same observer again.
        addObserver(RingVideoPartyUpdateOnlineUserModel::class.java, updateOnlineUserObserver)
        onlineUserListDialog?.setActionCallback(object : IActionCallback {
            override fun onDismiss() {
                removeObserver(RingVideoPartyUpdateOnlineUserModel::class.java, updateOnlineUserObserver)
                onlineUserListDialog = null
            }

            override fun openUserInfoCard(model: RingVideoPartyUserInfoModel?) {
                sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD, model)
            }

            override fun openGiftDialog() {
                sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB)
            }

            // With connect true an invite is sent for the user's id, and with false a hold-down;
            // the id is null if model is null.
            override fun toggleConnection(model: RingVideoPartyUserInfoModel?, connect: Boolean) {
                if (connect) {
                    sendMessage(RingVideoPartyBlockMessage.MSG_INVITE_USER_CONNECTION, model?.userId)
                } else {
                    sendMessage(RingVideoPartyBlockMessage.MSG_HOLD_DOWN_CONNECTION, model?.userId)
                }
            }
        })
        onlineUserListDialog?.show(activity.supportFragmentManager, "RingVideoPartyUserListBlock")
    }

    /**
     * Status changes reach the dialog only while a dialog reference exists, so updates arriving
     * after dismiss are dropped.
     */
    private val updateOnlineUserObserver = object : IObserver<RingVideoPartyUpdateOnlineUserModel> {
        override fun onChanged(model: RingVideoPartyUpdateOnlineUserModel?) {
            model?.let {
                onlineUserListDialog?.updateUserStatus(it.userId, it.connectionStatus)
            }
        }
    }

    /**
     * The user count is always updated; avatars change only when userAvatar is non-null, so a null
     * list keeps the previous avatars.
     */
    private fun updateUsers(bean: RingVideoPartyUserUpdateBean) {
        rootView.findViewById<RingVideoPartyOnlineUserView>(R.id.onlineUserView)?.setUserCount(bean.userCnt)
        bean.userAvatar?.let {
            rootView.findViewById<RingVideoPartyOnlineUserView>(R.id.onlineUserView)?.updateUserAvatar(it)
        }
    }
}
