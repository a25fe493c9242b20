/*
 * Presents an invitation, read from the intent extra "dismissInviteJoinGroup", to join a group
 * tied to a closed voice room, showing its topic, a combined avatar, and join and cancel buttons.
 * Joining calls agreeJoinGroup on the activity's RoomCloseViewModel, whose observed
 * agreeJoinGroupResult either opens the group conversation or shows a toast, and then closes the
 * screen. Every exit goes through the overridden finish, which opens the room-close page while the
 * invitation is still held and then clears it.
 */
package cn.syvefen.cpnt_voiceparty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.utils.GroupAvatarGenerator2
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper.OnProgressListener
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.cpnt_voiceparty.bean.CloseJoinGroupInvitation
import cn.syvefen.cpnt_voiceparty.bean.RoomCloseInfo
import cn.syvefen.cpnt_voiceparty.mvvm.RoomCloseViewModel
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast

@Router(path = "/chat/joinGroupInvitation")
class JoinGroupInvitationActivity : BaseTitleBarActivity(), IPageParams {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, JoinGroupInvitationActivity::class.java))
        }
    }

    /**
     * Null when the extra is absent; then the room-close page is never opened and the join request
     * gets null ids.
     */
    private var inviteInfo: CloseJoinGroupInvitation? = null

    /**
     * Looked up on each access, but ViewModelProvider keeps one instance per activity, so the
     * observer and the join click share it.
     */
    private val roomCloseViewModel: RoomCloseViewModel
        get() = ViewModelProvider(this).get(RoomCloseViewModel::class.java)

    /**
     * Navigation starts after super.finish and reuses the held invitation's room id, owner and
     * user list, marked as dismissed and not owned by this user.
     */
    override fun finish() {
        super.finish()
        if (null != inviteInfo) {
            RingRouter.instance().build("/chat/roomClosePage")
                .withSerializable("roomCloseInfo", RoomCloseInfo().apply {
                    isDismissed = true
                    isOwner = false
                    roomId = inviteInfo?.roomId
                    owner = inviteInfo?.roomOwner
                    userList = inviteInfo?.userList
                })
                .navigate()
        }
        // Clearing here makes any second finish call on this instance skip the room-close page.
        this@JoinGroupInvitationActivity.inviteInfo = null
    }

    override fun getContentViewId(): Int {
        return R.layout.c_vp_activity_join_group_invitation
    }

    override fun initView() {
        super.initView()
        inviteInfo =
            intent.getSerializableExtra("dismissInviteJoinGroup") as CloseJoinGroupInvitation?
        val tvGroupName = findViewById<TextView>(R.id.tvGroupName)
        tvGroupName.text = inviteInfo?.topic.toString()
        // The owner's avatar name comes first, then header1 and header2; missing values become
        // empty strings, so the generator always gets three entries.
        val header1 = inviteInfo?.roomOwner?.avatarName ?: ""
        val header2 = inviteInfo?.header1 ?: ""
        val header3 = inviteInfo?.header2 ?: ""
        val headers = listOf(header1, header2, header3)
        GroupAvatarGenerator2.generateNewGroupAvatar(headers, object : OnProgressListener {
            override fun onStart() {
            }

            override fun onComplete(bitmap: Bitmap?) {
                val ivGroupAvatar = findViewById<ImageView>(R.id.ivGroupAvatar)
                ivGroupAvatar.setImageBitmap(bitmap)
            }
        })

        setMainTitle("加入群组")

        roomCloseViewModel.agreeJoinGroupResult.observe(this) {
            // Success needs a non-empty messageGroupId, turned into the Long groupID with toLong,
            // which throws on non-numeric text; the invitation goes along as JSON under the same
            // extra key.
            if (null != it && !TextUtils.isEmpty(it.messageGroupId)) {
                RingRouter.instance()
                    .build("/im/conversationGroupActivity")
                    .withLong("groupID", it.messageGroupId?.toLong() ?: 0L)
                    .withString("dismissInviteJoinGroup", JsonUtils.toJson(inviteInfo))
                    .navigate()
                finish()
            } else {
                // A null result or empty group id shows a toast asking the user to wait for more
                // members, then closes.
                MateToast.showToast("群组创建中，请等待更多成员进群")
                finish()
            }
        }

        setLeftIcon(0) {
            finish()
        }

        val btnJoinGroup = findViewById<TextView>(R.id.btnJoinGroup)
        btnJoinGroup.setOnClickListener {
            // The last click time is kept per view, so each button debounces alone: clicks at 1000
            // and 1400 ms differ by 400, so the second is dropped, while one at 1600 ms passes.
            val currentTime = System.currentTimeMillis()
            if (currentTime - btnJoinGroup.getLastClickTime() > 500) { //500ms内不可重复点击
                btnJoinGroup.setLastClickTime(currentTime)
                roomCloseViewModel.agreeJoinGroup(
                    inviteInfo?.roomId,
                    inviteInfo?.owner
                )
            }
        }

        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - btnCancel.getLastClickTime() > 500) { //500ms内不可重复点击
                btnCancel.setLastClickTime(currentTime)
                finish()
            }
        }
    }

    /**
     * The page-tracking hooks return an empty map and an empty id.
     */
    override fun params(): MutableMap<String, Any?> {
        return HashMap()
    }

    override fun id(): String = ""
}
