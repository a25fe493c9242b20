/*
 * Shows the chat room remind list behind its router path: the base title-bar activity loads the
 * layout from getContentViewId, and initView sets the title and places the list fragment into
 * contentFrame.
 */
package cn.syvefen.cpnt_voiceparty

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.cpnt_voiceparty.fragment.ChatRoomRemindListFragment
import cn.syvefen.lib.utils.ext.replaceFragment

/**
 * 开播提示
 */
@Router(path = "/chatroom/chatRoomRemindList")
class ChatRoomRemindListActivity : BaseTitleBarActivity() {

    override fun getContentViewId(): Int {
        return R.layout.c_vp_activity_house_detail
    }

    override fun initView() {
        super.initView()
        setMainTitle(getString(R.string.im_create_room_remind_title))
        replaceFragment(this, ChatRoomRemindListFragment.newInstance(5), R.id.contentFrame)
    }

}
