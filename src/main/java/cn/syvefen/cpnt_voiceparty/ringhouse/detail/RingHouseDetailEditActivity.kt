/*
 * Hosts a RingHouseDetailEditFragment in a transparent screen that slides in from the right.
 * initView copies the edit mode, room name, room id, classify code and pre-notice from the intent
 * into the fragment. Swipe-back is disabled and the back key is swallowed, so neither gesture
 * closes the screen.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.detail

import android.graphics.Color
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/houseDetailEdit")
@StatusBar(show = false)
class RingHouseDetailEditActivity : BaseKotlinActivity() {

    override fun getLayoutId() = R.layout.c_vp_activity_house_detail

    // Back press is ignored on this screen
    override fun onBackPressed() {

    }

    override fun initView() {
        overridePendingTransition(R.anim.slide_in_from_right, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setSwipeBackEnable(false)
        // A missing extra falls back to 1, the value RingHouseDetailActivity treats as a room-name
        // edit when it reads edit_model back.
        val editModel = intent?.getIntExtra("edit_model", 1) ?: 1
        val roomName = intent?.getStringExtra("room_name")
        val roomId = intent?.getStringExtra("room_id")
        val classifyCode = intent?.getIntExtra("classify_code", 0) ?: 0
        val prenotice = intent?.getStringExtra("room_prenotice")
        replaceFragment(this@RingHouseDetailEditActivity, RingHouseDetailEditFragment.newInstance(editModel, roomName, roomId, classifyCode, prenotice), R.id.fl_content)
    }

    override fun finish() {
        super.finish()
        // Pairs with the slide-in from initView so that the screen leaves toward the right.
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
