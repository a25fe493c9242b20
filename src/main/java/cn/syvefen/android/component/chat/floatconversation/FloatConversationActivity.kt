/*
 * Routed activity that hosts FloatConversationFragment as a panel sliding in from the bottom over
 * a transparent window, which gains a tint after 300 ms. The intent extras go unchanged to the
 * fragment as its arguments. The router-injected userIdEcpt drives a read-status sync. Tapping the
 * root view closes the panel with a slide-out to the top.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.lib.basic.annotation.StatusBar

@AnimationSwitch(enable = false)
@StatusBar(show = false)
@Router(path = "/chat/floatConversationActivity")
class FloatConversationActivity : BaseKotlinActivity(), IInjectable {

    /**
     * Set from the intent extra by the injection hook below; a missing extra leaves null.
     */
    @Inject(name = "userIdEcpt")
    private var userIdEcpt: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_float_conversation
    }

    /**
     * The fragment receives the whole extras bundle, so replyText, isAutoShowKeyboard and
     * userIdEcpt sent to this activity land in its arguments.
     */
    override fun initView() {
        RingRouter.inject(this)
        val fragment: Fragment = FloatConversationFragment.newInstance()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.conversition_container, fragment).commit()
    }


    override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * Drops the tint before the slide-out exit animation runs.
     */
    override fun finish() {
        super.finish()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        overridePendingTransition(0, R.anim.push_top_out)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The tint is posted on the decor view to appear 300 ms after the slide-in starts.
        window.decorView.postDelayed({
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        }, 300)
        overridePendingTransition(R.anim.push_bottom_in, 0)
        // Read status is synced for the id that DataCenter.genUserIdFromEcpt produces from
        // userIdEcpt.
        ChatGlobalWindowHelper.syncMsgReadStatus(DataCenter.genUserIdFromEcpt(userIdEcpt))
        // Any click that reaches fl_root_view closes the activity.
        findViewById<View>(R.id.fl_root_view).setOnClickListener {
            finish()
        }
    }

    /**
     * Copies the userIdEcpt extra into the field; with no intent the field keeps its previous
     * value.
     */
    override fun `autoSynthetic$FieldInjectRingComponent`() {
        intent ?: return
        userIdEcpt = intent.getStringExtra("userIdEcpt")
    }
}
