/*
 * Sends analytics events for the nickname-change popup and the invite screens through
 * RingAnalyticsV2. Each public method is a JvmStatic entry point that fires one fixed event name,
 * tagged "clk" for clicks or "exp" for exposures. The nickname popup events share getMemberMap,
 * which reads the user's membership from DataCenter at the moment the event fires. The invite
 * events send an empty map, except the contact invite, which attaches the phone string passed in.
 */
package cn.syvefen.android.component.setting.utils

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class SettingEventUtils {
    companion object{

        /**
         * A new map is built on every call, so one event's parameters never carry over into
         * another's.
         */
        private fun getMemberMap():HashMap<String, Any>{
            val params  = HashMap<String, Any>()
            // The VIP check comes first, so a user who is VIP and also has the fly package reports
            // 1, not 2.
            val memberType = if (DataCenter.getVIP()) {
                1
            } else if (DataCenter.getHasFlyPackage()){
                2
            } else {
                0
            }
            params["Member"] = memberType
            return  params
        }
        //Member ：       //0表示非会员，1表示开通会员，2表示开通飞扬
        /** NickNamePopups_UpdateRightNow 改名弹窗立即修改按钮点击**/
        @JvmStatic
        fun trackClickNickNamePopupsUpdateRightNow(){
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "NickNamePopups_UpdateRightNow",getMemberMap())
        }
        /** NickNamePopups_UpdateQuick 改名弹窗快速修改按钮点击**/
        @JvmStatic
        fun trackClickNickNamePopupsUpdateQuick(){
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "NickNamePopups_UpdateQuick",getMemberMap())
        }

        /** NickNamePopups_UpdateNormal 改名弹窗一般修改按钮点击**/
        @JvmStatic
        fun trackClickNickNamePopupsUpdateNormal(){
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "NickNamePopups_UpdateNormal",getMemberMap())
        }

        /** HomePage_NickNamePopupY 首页有改名弹窗**/
        @JvmStatic
        fun trackExposureHomePageNickNamePopupY(){
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "HomePage_NickNamePopupY",getMemberMap())
        }
        /** HomePage_NickNamePopupN 首页无改名弹窗**/
        @JvmStatic
        fun trackExposureHomePageNickNamePopupN(){
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "HomePage_NickNamePopupN",getMemberMap())
        }

        /**
         * 我的邀请记录列表曝光
         */
        @JvmStatic
        fun trackSInviteRecordListPv(){
            // An empty map is still passed, so this event carries no extra parameters.
            val params = HashMap<String, Any>()
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "S_invite_rocord_list_pv", params)
        }

        /**
         * 手机号输入框邀请按钮点击
         */
        @JvmStatic
        fun trackNumImputBtnClk() {
            val params = HashMap<String, Any>()
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "num_imput_btn_clk", params)
        }

        /**
         * 通讯录邀请按钮点击
         */
       @JvmStatic
        fun trackInviteBtnClk(phone: String) {
            val params = HashMap<String, Any>()
           // The phone string is sent exactly as given, with no formatting or check here.
           params["phone"] = phone
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "invite_btn_clk", params)
        }
    }

}
