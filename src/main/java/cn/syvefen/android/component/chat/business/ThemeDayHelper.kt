/*
 * Collects the theme-day and theme-match entry points used by the conversation fragment. Each
 * public function is marked @JvmStatic, so Java callers can invoke it as a static method on
 * ThemeDayHelper. The private jumpToThemeDayActivity is the only function here that visibly
 * navigates and records tracking events. addThemeMatchBean reads the current time and a per-user
 * close timestamp from SKV.
 */
package cn.syvefen.android.component.chat.business

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean
import cn.syvefen.android.component.chat.bean.ThemeMatchSaveBean
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.feedback.FeedbackHelper
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.lib.basic.vh.MartianViewHolder

import kotlin.jvm.JvmStatic

object ThemeDayHelper {

        @JvmStatic
        fun showThemeDay(fragment: BaseConversationFragment) {
        }


        @JvmStatic
        fun showThemeWeekView(bean: ChatSceneReachBean?, activity: FragmentActivity, fragment: BaseConversationFragment) {
        }

        /**
         * Navigation and both tracking calls happen only when url is neither null nor empty;
         * otherwise the function returns without any effect.
         */
        private fun jumpToThemeDayActivity(bean: ChatSceneReachBean, url: String?) {
            if (!TextUtils.isEmpty(url)) {
                // The route is built straight from the URL string. The click events below are
                // recorded after navigate() is called.
                RingRouter.instance().build(url).navigate()
                // The literal "2" is sent as the value of the event's "type" parameter.
                PlatformUBTRecorder.onClickEvent("theme_day_button_click", "type", "2")
                // Prepending "" converts bean.id to a String for the reach-strategy click record.
                FeedbackHelper.trackClickReach_Strategy_Position_Click(bean.positionDetailCode, "" + bean.id)
            }
        }

        @JvmStatic
        fun disPlayThemeTips(isShow: Boolean, fragment: BaseConversationFragment) {
        }


        @JvmStatic
        fun showNewThemeTips(activity: FragmentActivity, fragment: BaseConversationFragment) {
        }

        @JvmStatic
        fun addThemeMatchBean(content: String, extCount: Int, vh: MartianViewHolder, baseConversationFragment: BaseConversationFragment) {
            System.currentTimeMillis()
            // The key is per user because it carries the DataCenter.getUserIdEcpt() prefix, and
            // the read gives 0L when no close time has been stored.
            SKV.single().getLong(DataCenter.getUserIdEcpt() + "themedayCloseKey", 0L)
        }

        @JvmStatic
        fun dealUnLockThemeMatch(status: Int, toChatUserIdEcpt: String, conversation: Conversation, themeMatchSaveBean: ThemeMatchSaveBean, baseConversationFragment: BaseConversationFragment, activity: Activity) {
        }

        @JvmStatic
        fun dismissThemeDay(baseConversationFragment: BaseConversationFragment) {
        }

        @JvmStatic
        fun initLevitateWindow(width: Int, height: Int, baseConversationFragment: BaseConversationFragment) {
        }

        @JvmStatic
        fun playThemeMatchAnimationUrl(url: String?, w: Int, h: Int, baseConversationFragment: BaseConversationFragment, activity: Activity) {
        }

        @JvmStatic
        fun dealThemeMatchContent(s: String?, baseConversationFragment: BaseConversationFragment) {
        }

        @JvmStatic
        fun dealThemeMatchConversationCount(newCount: Int, fromWs: Boolean, baseConversationFragment: BaseConversationFragment, vh: MartianViewHolder) {
        }

        @JvmStatic
        fun showToOpenBlindBoxTips(activity: Activity, string: String, baseConversationFragment: BaseConversationFragment) {
        }

        @JvmStatic
        fun showWeekThemeDialog(data: String, manager: FragmentManager) {
        }

        @JvmStatic
        fun updateThemeDayUserRole(activity: FragmentActivity, baseConversationFragment: BaseConversationFragment) {
        }

}
