/*
 * Opens a title-bar screen, reachable by its router path, whose title comes from a string resource
 * and whose content frame holds a VideoPartyRemindFragment.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.VideoPartyRemindFragment
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/videoRoomRemindList")
class RingVideoPartyRemindRoomListActivity : BaseTitleBarActivity() {

    override fun getContentViewId(): Int = R.layout.c_vp_activity_house_detail

    override fun initView() {
        super.initView()
        setMainTitle(getString(R.string.im_create_room_remind_title))
        // This runs after super.initView(), so the base class has set up the content view first.
        replaceFragment(this, VideoPartyRemindFragment.newInstance(), R.id.contentFrame)
    }

}
