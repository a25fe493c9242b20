/*
 * Settings screen with one switch for muting on entry to the recommend page, stored under
 * "switch_rec_enter_silence". The switch starts from the stored value. Only changes made by the
 * user are saved, applied to the RTC engine, logged and reported to analytics.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.content.Intent
import cn.melvono.lib.ring_view.SwitchView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityRecommendSettingBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.utils.ext.singleClick

/**
 * 推荐设置
 */
class RecommendSettingActivity : BaseBindingActivity<CVpActivityRecommendSettingBinding>() {

    companion object {
        /**
         * 启动RecommendSettingActivity
         */
        fun start(context: Context?, intent: Intent) {
            // Starts whatever intent the caller built; with a null context nothing happens.
            context?.startActivity(intent)
        }
    }


    override fun initView() {
        //读取进入推荐页静音开关状态
        val openAppEnterSilenceParams = SKV.single().getBoolean("switch_rec_enter_silence", false)


        binding.switchView.setSwitch(openAppEnterSilenceParams)

        binding.switchView.switchListener = object : SwitchView.SwitchListener{
            override fun switchChanged(open: Boolean, fromUser: Boolean) {
                // Only user changes get past this check, so a change with fromUser false neither
                // writes storage nor touches the engine.
                if (fromUser){
                    SKV.single().putBoolean("switch_rec_enter_silence", open)
                    vpLogI(this,"ringHouse","设置 进入推荐页静音 : $open ,操作订阅远端音频流")
                    // Muting on entry means not subscribing to the remote stream, so the value is
                    // inverted: open true unsubscribes.
                    RingRtcEngine.getInstance().subscribeRemoteStream(!open)

                    if (open) {
                        // Turning the mute on clears "key_cancel_enter_silence"; turning it off
                        // leaves that flag as it was.
                        SKV.single().putBoolean("key_cancel_enter_silence", false)
                    }
                    val maps = mutableMapOf<String, Any>()
                    maps["mute_open"] = open
                    RingAnalyticsV2.getInstance().onEvent("clk", "mute_open", maps)
                }
            }

        }
        binding.imgBack.singleClick(500) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

}
