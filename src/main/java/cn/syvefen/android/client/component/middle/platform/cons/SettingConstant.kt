/*
 * Holds process-wide user settings and the auto-match and auto-answer switches in a companion
 * object, and passes their changes to registered listeners. getAutoAnswerStatus fetches both
 * switches through FollowService and reports them with onAutoAnswerStatusResult.
 * setAutoAnswerStatus changes one switch locally and reports it with onAutoAnswerStatusChange.
 * Both switches are turned off on logout only if registerLoginListener was called before the
 * logout. setGlobalConfig stores the latest UserConfig and copies two of its flags into SKV
 * storage.
 */
package cn.syvefen.android.client.component.middle.platform.cons

import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveConfig
import cn.syvefen.android.client.component.middle.platform.bean.config.UserConfig
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.Calendar

class SettingConstant {
    companion object {
        //自动接听权益
        const val AUTO_ANSWER_RIGHTS = "auto_answer_rights"
        //自动接听权益一天内最多使用次数
        const val AUTO_ANSWER_RIGHTS_MAX_COUNT_PER_DAY = 3
        //自动匹配popup来源
        const val FROM_AUTO_MATCH = "from_auto_match"
        //1v1 自动接听popup来源
        const val FROM_AUTO_ANSWER = "from_auto_answer"

        /**
         * This is created once by registerLoginListener; the null check there stops repeated calls
         * from adding more than one logout hook.
         */
        @JvmStatic
        private var logoutListener: LogoutListener? = null

        //用户设置
        var userConfig = UserConfig()
        /**
         * Stays null until the first listener is added; until then, every notification is skipped
         * by the safe calls.
         */
        var changeListenerList: MutableList<OnAutoAnswerStatusChangeListener>? = null
        /**
         * 是否同意自动匹配
         */
        private var isAutoAnswerMatch = false
        /**
         * 是否同意自动接听
         */
        private var isAutoAnswer1V1 = false

        fun registerLoginListener(){
            val service = RingRouter.instance()
                .service(ILoginService::class.java)
            if (logoutListener == null){
                logoutListener = LogoutListener {
                   // Type 2 is cleared first and then type 1, both with status 0, so every change
                   // listener receives two onAutoAnswerStatusChange calls on logout.
                   setAutoAnswerStatus(2,0)
                    setAutoAnswerStatus(1,0)
                }
                // If the service lookup returns null, the listener is still stored, so later calls
                // skip registration and do not retry it.
                service?.registerLogoutListener(logoutListener!!)
            }
        }

        fun getCurrentDateYYYYMMDD(): String {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val date = calendar.get(Calendar.DAY_OF_MONTH)
            // Month and day are not zero-padded: month 3, day 7 appends "37" rather than "0307".
            return "" + year + month + date
        }

        fun isAutoAnswerMatch(): Boolean {
            return isAutoAnswerMatch
        }

        fun isAutoAnswer1V1(): Boolean {
            return isAutoAnswer1V1
        }

        /**
         * Only types 1 and 2 change a flag: status 1 turns it on and any other status turns it
         * off. Listeners still receive the raw type and status for any other type.
         */
        fun setAutoAnswerStatus(type: Int, status: Int) {
            // type为1代表自动匹配，2为自动接听
            when (type) {
                1 -> isAutoAnswerMatch = status == 1
                2 -> isAutoAnswer1V1 = status == 1
            }
            changeListenerList?.forEach {
                it.onAutoAnswerStatusChange(type, status)
            }
        }

        fun setOnAutoAnswerStatusChangeListener(listener: OnAutoAnswerStatusChangeListener) {
            if (changeListenerList == null) {
                changeListenerList = ArrayList()
            }
            changeListenerList?.add(listener)
        }
        fun removeOnAutoAnswerStatusChangeListener(listener: OnAutoAnswerStatusChangeListener){
            changeListenerList?.remove(listener)
        }

        fun setGlobalConfig(data: UserConfig) {
            userConfig = data
            // A null field leaves the stored SKV value unchanged; only non-null flags overwrite
            // their keys.
            data.canScreenshot?.let { SKV.single().putBoolean("whiteUser", it) }
            data.flutterChat?.let { SKV.single().putBoolean("chatflutter", it) }
        }

        fun getAutoAnswerStatus() {
            //查询自动匹配与自动接听状态
            FollowService.getConfigList(object : SimpleHttpCallback<List<AutoReceiveConfig>>() {
                override fun onNext(t: List<AutoReceiveConfig>?) {
                    // Both flags are reset first, so a null list, or a type missing from the
                    // response, reads as off. If a type appears twice, the last entry wins.
                    isAutoAnswerMatch = false
                    isAutoAnswer1V1 = false
                    t?.forEach {
                        if (it.type == 1) {
                            isAutoAnswerMatch = it.status == 1
                        } else if (it.type == 2) {
                            isAutoAnswer1V1 = it.status == 1
                        }
                    }
                    //状态查询结束后通知dialog
                    changeListenerList?.forEach {
                        it.onAutoAnswerStatusResult(isAutoAnswerMatch,isAutoAnswer1V1)
                    }
                }
            })

        }
    }

    interface OnAutoAnswerStatusChangeListener {
        /**
         * 自动接听状态变化
         */
        fun onAutoAnswerStatusChange(type: Int, status: Int)
        fun onAutoAnswerStatusResult(isAutoAnswerMatch: Boolean,isAutoAnswer1V1: Boolean)
    }
}
