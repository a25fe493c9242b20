package cn.syvefen.android.component.cg.groupChat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment

/**
 * The group chat page: hosts a GroupChatFragment for the group in the "groupID" extra, owns the
 * group's message pool and driver while it is open, and on leaving deletes a conversation that
 * was only opened for a look (GroupChatDriver.needDelete).
 */
@Router(path = "/chat/chatGroup")
@StatusBar(show = false)
open class GroupChatActivity : BaseKotlinActivity(), IPageParams {

    companion object {
        /** Key suffix (after the group id) of the server time of the last "added me" message. */
        const val ADD_ME_TIME_STAMP = "_add_me_time_stamp"
    }

    private var groupFragment: GroupChatFragment? = null
    private var mInviteStr: String? = null
    /** The driver this page's fragment works with, dropped when the page goes away. */
    private var pageDriver: GroupChatDriver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments are not restored on recreation; initView adds a new one.
        savedInstanceState?.remove("android:support:fragments")
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        super.onCreate(savedInstanceState)
        ActivityStackHelper.add(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_chat
    }

    override fun initView() {
        mInviteStr = intent?.getStringExtra("dismissInviteJoinGroup")
        GroupMsgPool.init()
        val fragment = GroupChatFragment().newInstance(intent?.extras)
        groupFragment = fragment
        replaceFragment(fragment, R.id.container)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        mInviteStr = intent?.getStringExtra("dismissInviteJoinGroup")
        groupFragment?.refreshGroupFragment(intent?.extras)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        pageDriver = GroupChatDriver.instance
    }

    override fun finish() {
        super.finish()
        ActivityStackHelper.remove(this)
        val driver = GroupChatDriver.instance
        if (driver != null && driver.needDelete && driver.groupId != "-1") {
            driver.setNeedDelete(false)
            ImManager.getInstance().chatManager.deleteConversationByTo(1, driver.groupId)
        }
        if (!TextUtils.isEmpty(mInviteStr)) {
            RingRouter.instance().build("/chat/roomClosePage")
                .withString("dismissInviteJoinGroup", mInviteStr)
                .navigate()
        }
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    override fun onDestroy() {
        ActivityStackHelper.remove(this)
        GroupMsgPool.removeMsgPool(GroupChatActivity::class.java.simpleName)
        GroupChatDriver.instance?.removeContainer(GroupChatActivity::class.hashCode().toString())
        super.onDestroy()
        // Only the driver still in use for this page is dropped; a page opened since keeps its own.
        GroupChatDriver.instance?.takeIf { it === pageDriver }?.destroyDriver()
        pageDriver = null
    }

    override fun id(): String {
        return "ChatGroupDetail_Main"
    }

    override fun params(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["ChatGroupID"] = GroupChatDriver.instance?.groupId ?: "-1"
        return params
    }
}
