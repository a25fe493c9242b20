/*
 * Debounced click handler for the animated choose-song button: it sends a tracking event, asks the
 * panel's operate listener to open song choosing, and dismisses the new badge the first time it is
 * still shown.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.utils.ext.letGone
import com.airbnb.lottie.LottieAnimationView

internal class ChooseSongClickListener(
    private val target: View,
    private val time: Long,
    private val panel: KtvPanelView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        val interval = currentClickTime - lastClickTime

        // interval > time 防快抖动
        // Checkable 的控件不受间隔限制
        if (interval > time || target is android.widget.Checkable) {
            // 重置上次的时间点
            target.setLastClickTime(currentClickTime)

            val ktvChooseSongLottie = target as LottieAnimationView
            // Tracking runs before the listener call and fires even when the panel has no operate
            // listener.
            ChatRoomEventUtil.trackClickChooseSongButton()

            panel.operateListener?.onChooseSong()
            // The badge is hidden and its flag written only while it is visible, so later clicks
            // skip the write.
            if (panel.binding.ivNew.visibility == View.VISIBLE) {
                panel.binding.ivNew.letGone()
                // The key is the user id followed by a fixed suffix, so the flag is kept per user;
                // false turns the badge off for this user.
                SKV.single().putBoolean(DataCenter.getUserId() + "ring_house_ktv_choose_song_new", false)
            }
        }
    }
}
