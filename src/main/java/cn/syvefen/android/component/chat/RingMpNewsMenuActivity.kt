/*
 * Shows a settings screen for one conversation, identified by the encrypted user id passed in the
 * launch intent, with switches for pinning, hiding messages and a second chat switch. Each switch
 * has a Boolean field that drives its icon, and the set...Status methods only repaint the icon
 * from that field, so every change sets the field first and then repaints. Pinning is stored
 * locally and announced through events. Hiding is sent to the server and then read back from it.
 * The last switch is queried and saved through suspend calls run in the lifecycle scope.
 */
package cn.syvefen.android.component.chat

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.BuzzApiService
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.api.IncreaseApiService
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.MPSettingBean
import cn.syvefen.android.component.chat.event.QueryConversationEvent
import cn.syvefen.android.component.chat.event.ToppedConversationEvent
import cn.syvefen.android.component.chat.presenter.ConversationMenuPresenter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.visiable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 会话设置菜单页面
 */
class RingMpNewsMenuActivity : BaseActivity<ConversationMenuPresenter>() {

    /**
     * Replaced in init from the locally stored pinned ids before the first repaint, so this
     * starting value stays only if no user id arrived.
     */
    private var isTopped = true           // 置顶
    private var isNotDisturb = false      // 是否不显示

    /**
     * Read from the launch intent; when it is absent, init skips the pin and hide switches, so
     * their click handlers are never set.
     */
    private var userIdEcpt: String? = null
    private var isSmallChat = false

    companion object {
        /**
         * Starts the screen for a result with request code 15, passing only the user's encrypted
         * id under the key that init reads back.
         */
        fun launch(activity: Activity?, userNew: ImUserBean) {
            ActivityUtils.jumpForResult(activity, RingMpNewsMenuActivity::class.java, 15) {
                it.putExtra("userIdEcpt", userNew.userIdEcpt)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_ring_mp_news_menu)

        userIdEcpt = intent.getStringExtra("userIdEcpt")
        // 小程序混单聊相关逻辑
        if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09" == userIdEcpt) {
            findViewById<LinearLayout>(R.id.ll_hundan_avatar).visiable()
        }
        findViewById<CommonNavigateBar>(R.id.common_nav_bar).addLeftBackImageButton()
            .setOnClickListener { finish() }

        userIdEcpt?.let { userId ->
            isTopped = isTopped()
            setToppingStatus()
            findViewById<ImageView>(R.id.topped_switch).setOnClickListener {
                // The field flips before the events are posted and before the background write, so
                // both see the new pinned state.
                isTopped = !isTopped
                MartianEvent.post(QueryConversationEvent(userIdEcpt))
                // True when the id decoded from userIdEcpt is not recognised by MpChatViewState as
                // a mini-program chat id.
                val isRingJun = !MpChatViewState.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))
                MartianEvent.post(ToppedConversationEvent(userIdEcpt, isTopped, isRingJun))
                setToppingStatus()
                // The pinned list is saved on an IO thread, so the icon and events above change
                // without waiting for the write.
                LightExecutor.executeIO(object : MateRunnable("chatTopped") {
                    override fun execute() {
                        // 小程序混单聊相关逻辑
                        if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09" == userIdEcpt) {
                            ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_topped", !isTopped)
                        }
                        if (TextUtils.isEmpty(userIdEcpt)) return
                        // A one-element list is built because the pinned-id helpers take lists;
                        // pinning adds the id and unpinning removes it.
                        val ids: MutableList<String> = ArrayList(1)
                        ids.add(userIdEcpt!!)
                        if (isTopped) {
                            SPFUtil.putToppedConversationIds(ids)
                        } else {
                            SPFUtil.removeToppedConversations(ids)
                        }
                    }
                })
                PlatformUBTRecorder.onClickEvent(
                    "ringjun_top_click", "switch", if (isTopped) "关" else "开")
            }
            PlatformUBTRecorder.onExposureEvent(
                "ringjun_top_show", "switch", if (isTopped) "关" else "开")

            // The cached hide flag is keyed by the current user's id + "chat_mp_news_hide" + this
            // conversation's id, and it sets the icon before the server answers.
            isNotDisturb =
                ChatMKVUtil.getBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_hide" + userIdEcpt)
            setIsNotDisturbStatus()
            // Then the server setting is fetched, and it replaces the cached value.
            updateIsNotDisturbStatus()
            findViewById<ImageView>(R.id.hide_switch).setOnClickListener {
                // The icon flips at once; after the update call returns, the setting is fetched
                // again, so the icon ends at the server's value.
                isNotDisturb = !isNotDisturb
                setIsNotDisturbStatus()
                ChatUserService.updateHideMsg(
                    userId,
                    isNotDisturb,
                    object : RingNetCallback<String?>() {
                        override fun onNext(data: String?) {
                            // 最终状态以服务端的返回为准
                            updateIsNotDisturbStatus()
                        }
                    })
            }
        }

        initSmallTalk()
    }

    private fun isTopped(): Boolean {
        // Returns false for an empty stored list; otherwise it is true only when the list contains
        // this conversation's id.
        val toppedConversationIds = SPFUtil.getToppedConversationIds()
        return !ListUtils.isEmpty(toppedConversationIds) && toppedConversationIds.contains(userIdEcpt)
    }

    /**
     * Like the two methods below, this only repaints one switch icon from its field and stores
     * nothing.
     */
    private fun setIsNotDisturbStatus() {
        if (!isNotDisturb) {
            findViewById<ImageView>(R.id.hide_switch)
                .setImageResource(R.drawable.ic_setting_switch_off)
        } else {
            findViewById<ImageView>(R.id.hide_switch)
                .setImageResource(R.drawable.ic_setting_switch_on)
        }
    }

    private fun setSmallStatus() {
        if (isSmallChat){
            findViewById<ImageView>(R.id.small_talk_switch)
                .setImageResource(R.drawable.ic_setting_switch_on)
        }else{
            findViewById<ImageView>(R.id.small_talk_switch)
                .setImageResource(R.drawable.ic_setting_switch_off)
        }
    }

    private fun setToppingStatus() {
        if (isTopped) {
            findViewById<ImageView>(R.id.topped_switch)
                .setImageResource(R.drawable.ic_setting_switch_on)
        } else {
            findViewById<ImageView>(R.id.topped_switch)
                .setImageResource(R.drawable.ic_setting_switch_off)
        }
    }

    /**
     * 更新会话是否屏蔽最新消息状态，并且将状态缓存本地
     */
    private fun updateIsNotDisturbStatus() {
        // A missing user id is sent as an empty string.
        ChatUserService.getMPSetting(userIdEcpt ?: "", object : RingNetCallback<MPSettingBean?>() {
            override fun onNext(data: MPSettingBean?) {
                // A null response counts as not hidden. For example, hideMsg true turns the icon
                // on and stores the key, while any other result removes the key, so the cached
                // read in init later finds nothing.
                isNotDisturb = data != null && data.hideMsg
                ImManager.getInstance().chatManager.getConversation(
                    DataCenter.genUserIdFromEcpt(userIdEcpt ?: "")
                )
                if (isNotDisturb) {
                    ChatMKVUtil.putBoolean(
                        DataCenter.getUserIdEcpt() + "chat_mp_news_hide" + userIdEcpt,
                        isNotDisturb)
                } else {
                    ChatMKVUtil.remove(DataCenter.getUserIdEcpt() + "chat_mp_news_hide" + userIdEcpt)
                }
                setIsNotDisturbStatus()
            }
        })
    }

    override fun bindEvent() {
    }

    /**
     * No presenter is created; this screen calls the services directly.
     */
    override fun createPresenter(): ConversationMenuPresenter? {
        return null
    }


    /**
     * 混单聊开关设置
     */
    private fun initSmallTalk() {
        //请求内容提示
        lifecycleScope.launchWhenCreated {
            // Without a user id the request is skipped and bean stays null, so the row stays
            // hidden.
            val bean = userIdEcpt?.let { BuzzApiService.hunDanJunChatSwitch(it) }
            // The row and its tip are shown only when the response has showSwitch equal to true.
            if (bean?.showSwitch == true){
                findViewById<ConstraintLayout>(R.id.set_small_talk).visiable()
                findViewById<TextView>(R.id.small_talk_content).text = bean?.switchTip
            }
        }

        // 获取开关
        lifecycleScope.launchWhenCreated {
            // Reads the current value of the "hunDanJunChatSwitch" item and repaints its icon.
            isSmallChat = IncreaseApiService.querySwitchStatusItem("hunDanJunChatSwitch") as Boolean
            setSmallStatus()
        }

        findViewById<ImageView>(R.id.small_talk_switch).setOnClickListener {
            // 设置开关
            lifecycleScope.launchWhenCreated {
                // Sends "0" to turn an on switch off and "1" to turn an off switch on; the field
                // and icon flip only when the save returns true, so a failed save leaves the
                // screen as it was.
                val falg = IncreaseApiService.saveSwitchStatus("hunDanJunChatSwitch", if (isSmallChat){"0"}else{"1"}) as Boolean
                if (falg) {
                    withContext(Dispatchers.Main){
                        isSmallChat = !isSmallChat
                        setSmallStatus()
                    }
                }
            }
        }

    }

}
