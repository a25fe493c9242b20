/*
 * Settings screen with one switch that controls who may join the party. initView reads the current
 * state from the driver's KEY_CHAT_ROOM_DISTRIBUTE data, then draws the icon and binds the clicks.
 * A tap sends the opposite state to the server. Only a confirmed true reply changes mIsOpen,
 * writes a new ChatRoomDistribute back to the driver and redraws the icon. The screen slides in
 * from the bottom and leaves through the top.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import cn.syvefen.lib.basic.utils.ScreenUtils
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomDistribute
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.annotation.StatusBar

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.app.Activity.desc: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.desc)
/**
 * Each of these lookups calls findViewById on every access; nothing is cached.
 */
private val android.app.Activity.icon_back: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.icon_back)
private val android.app.Activity.main_title: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.main_title)
private val android.app.Activity.switch_view: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.switch_view)
private val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvTitle)
@StatusBar(show = false)
class RingHouseSettingActivity : BaseKotlinActivity() {

    // true means open to all. It defaults to true and is replaced by initData.
    private var mIsOpen = true

    override fun getLayoutId(): Int {
        return R.layout.c_vp_activity_ringhouse_setting
    }

    // initData must run before setSwitchViewStatus, or the icon would show the default rather than
    // the stored state.
    override fun initView() {
        overridePendingTransition(R.anim.push_bottom_in, 0)
        setSystemBarTheme(this)
        setSwipeBackEnable(false)
        (main_title.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.getStatusBarHeight()
        initData()
        setSwitchViewStatus()
        bindListener()
    }

    private fun bindListener() {
        switch_view.setOnClickListener {
            // The flag and the icon only update after the server confirms; on failure both keep
            // the old state.
            val target = !mIsOpen
            // The server string is inverted: open is "0" and closed is "1". For example, if
            // mIsOpen is true, the target is false, so "1" is sent.
            setChatRoomDistribute(if (target) "0" else "1")
        }
        icon_back.singleClick {
            onBackPressed()
        }
    }

    private fun initData() {
        tvTitle.text = "允许所有Ringer加入派对"
        desc.text = "关闭时，派对入口仅本群成员及其关注者可见"
        // Falls back to true when there is no driver or no stored value.
        mIsOpen = ChatRoomABTestUtil.getDriver()?.getX(ProviderKey.KEY_CHAT_ROOM_DISTRIBUTE)?.isOpen ?: true
    }

    private fun setChatRoomDistribute(isOpen: String) {
        ApiConstants.APIA.subscribe(ApiConstants.APIA.service(IVoiceParty::class.java).setRoomDistribute(isOpen, "0"), object : RingNetCallback<Boolean?>() {
            override fun onNext(value: Boolean?) {
                // A reply of false or null, or an error, leaves the flag, the driver data and the
                // icon unchanged. Here "0" gives mIsOpen = true, which matches the mapping used in
                // the click handler.
                if (value == true) {
                    mIsOpen = isOpen == "0"
                    // Writing to the driver lets a later initData, on this screen or a new one,
                    // read the confirmed state.
                    ChatRoomABTestUtil.getDriver()?.provideX(ProviderKey.KEY_CHAT_ROOM_DISTRIBUTE, ChatRoomDistribute().apply { this.isOpen = mIsOpen })
                    setSwitchViewStatus()
                }
            }
        })
    }

    private fun setSwitchViewStatus(){
        switch_view.setImageResource(if (mIsOpen) R.drawable.c_vp_chatroom_icon_setting_switch_on else R.drawable.c_vp_chatroom_icon_setting_switch_off)
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the top-out animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.push_top_out)
    }

    private fun setSystemBarTheme(activity: Activity, dark: Boolean = true) {
        //dark 为 true 时清除浅色状态栏标记，否则加上该标记
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and up. Only the light-status-bar bit is changed; all other
            // visibility flags are kept. initView uses the default dark = true, so that flag is
            // cleared.
            var oldVis = activity.window.decorView.systemUiVisibility
            var newVis = oldVis
            if (dark){
                newVis = oldVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }else{
                newVis = oldVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            activity.window.decorView.systemUiVisibility = newVis
        }
    }

}
