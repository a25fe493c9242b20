/*
 * Shows room details in a transparent activity that slides in from the bottom and hosts a
 * RingHouseDetailFragment. initView reads the chat room model, the user's own info, the owner user
 * and the join type from intent extras, then places the fragment in fl_content. onActivityResult
 * passes an edited room name or pre-notice back to that same fragment. onResume can open the
 * fragment's edit dialog once, if the launching intent asked for it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/houseDetail")
@StatusBar(show = false)
class RingHouseDetailActivity : BaseKotlinActivity() {

    /**
     * Kept so that onActivityResult and onResume reach the instance placed in initView; it stays
     * null until initView runs.
     */
    private var fragment: RingHouseDetailFragment? = null

    /**
     * One-shot flag read from the intent and cleared after the first onResume, so later resumes
     * don't reopen the dialog.
     */
    private var showEditDialog = false

    override fun getLayoutId() = cn.syvefen.cpnt_voiceparty.R.layout.c_vp_activity_house_detail

    override fun initView() {
        overridePendingTransition(R.anim.dialog_down_enter, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setSwipeBackEnable(false)
        val mImChatRoom = intent?.getSerializableExtra("chat_room_model") as ChatRoomModel?
        val myInfoInRoom = intent?.getSerializableExtra("my_info_in_room") as MyInfoInRoom?
        val roomOwnerUser = intent?.getSerializableExtra("room_owner_user") as RoomUser?
        fragment = RingHouseDetailFragment.newInstance(
            mImChatRoom,
            myInfoInRoom,
            roomOwnerUser,
            intent?.getIntExtra("room_join_type", 0) ?: 0
        )
        showEditDialog = intent?.getBooleanExtra("showEditDialog", false) ?: false
        fragment?.let {
            replaceFragment(this@RingHouseDetailActivity, it, R.id.fl_content)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 2021 and RESULT_OK are handled; a missing edit_model
        // reads as 0 and matches no branch.
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            val editModel = data?.getIntExtra("edit_model", 0) ?: 0
            when (editModel) {
                // room name edited
                1 -> {
                    // A missing name is passed on as an empty string rather than null.
                    fragment?.updateRoomName(data?.getStringExtra("room_name") ?: "")
                }
                // room pre-notice edited
                2 -> {
                    fragment?.updateRoomPreNotice(data?.getStringExtra("room_prenotice") ?: "")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (showEditDialog) {
            fragment?.showEditDialog(1)
            showEditDialog = false
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the downward slide replaces the default exit animation.
        overridePendingTransition(0, R.anim.dialog_down_exit)
    }
}
