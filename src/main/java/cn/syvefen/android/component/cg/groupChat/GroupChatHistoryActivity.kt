/*
 * Shows group chat history by placing a GroupChatFragment in the container view. The fragment
 * receives the intent's group id and an optional search hit message. The page gets its own message
 * pool, which is removed on destroy along with the fragment's driver container.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/groupChatHistory")
@StatusBar(show = false)
class GroupChatHistoryActivity : BaseKotlinActivity(), IPageParams {

    override fun finish() {
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_chat
    }

    override fun initView() {
        // The id arrives as a Long and is passed on as text, so a missing key gives "-1".
        val groupId = intent?.extras?.getLong("groupID", -1L).toString()
        val fromHistorySearch = intent.extras?.getSerializable("fromHistorySearch") as? ImMessage
        replaceFragment(GroupChatFragment().newInstance(groupId, fromHistorySearch), R.id.container)
        // Registers this page's queue so that later addMsg calls also fill it.
        GroupMsgPool.bindNewMessagePool()
    }

    override fun onDestroy() {
        GroupMsgPool.removeMsgPool(GroupChatHistoryActivity::class.java.simpleName)
        // Uses the same class-hash key the fragment registered its container under.
        GroupChatDriver.instance?.removeContainer(GroupChatHistoryActivity::class.hashCode().toString())
        super.onDestroy()
    }

    override fun params(): Map<String, Any> {
        return mutableMapOf()
    }

    override fun id(): String {
        return ""
    }

}
