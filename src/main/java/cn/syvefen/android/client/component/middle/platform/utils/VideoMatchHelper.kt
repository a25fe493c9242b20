/*
 * Holds process-wide video-match flags, a pre-select switch and a pre-selecting status, which
 * isPreSelecting combines so the status only counts while the switch is on. It also checks whether
 * the current user is female and reads an experiment variant.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import com.quarolor.component.componentlib.service.user.cons.Gender
import kotlin.jvm.JvmStatic

object VideoMatchHelper {
    const val TAG: String = "VideoMatch"
    const val LESS_THAN_FIVE: Int = 0
    const val TOTAL_FIVE_REMAIN: Int = 1
    const val REMAIN_NO_COUNT: Int = 2
    const val TOTAL_FIVE_NO_COUNT: Int = 3


    @Volatile
    private var isPreSelectingStatus = false

    private var preSelectSwitch = false

    @JvmStatic
    fun isGirl(): Boolean {
        return DataCenter.getUser().gender == Gender.FEMALE
    }

    @JvmStatic
    fun setPreSelectingStatus(preSelectingStatus: Boolean) {
        isPreSelectingStatus = preSelectingStatus
    }

    @JvmStatic
    fun isPreSelectingStatus(): Boolean {
        return isPreSelectingStatus
    }

    @JvmStatic
    fun getPreSelectSwitch(): Boolean {
        return preSelectSwitch
    }

    @JvmStatic
    fun isPreSelecting(): Boolean {
        // 如果开关是关闭的
        if (!preSelectSwitch) {
            return false
        }
        // With the switch on, a status of true gives true. With the switch off, the stored status
        // is ignored and false is returned.
        return isPreSelectingStatus
    }

    @JvmStatic
    fun setPreSelectSwitch(preSelectSwitch: Boolean) {
        VideoMatchHelper.preSelectSwitch = preSelectSwitch
    }

    @JvmStatic
    fun isSendHangUp(): Boolean {
        // Reads the experiment value as a Char and falls back to the library default; only the
        // variant 'a' makes this return true.
        val sendTestCopy =
            Exp.getValue(
                "211093", Char::class, ExpUtils.default_(Char::class),
                false
            )
        return sendTestCopy == 'a'
    }

}
