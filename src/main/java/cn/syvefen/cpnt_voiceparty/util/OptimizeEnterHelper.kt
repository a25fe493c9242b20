/*
 * Holds process-wide state for entering a room: a counter for unique keys, a cached A/B switch
 * value and a shared join callback.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.os.Build
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import java.util.concurrent.atomic.AtomicInteger

class OptimizeEnterHelper {
    interface IJoinCallback {
        fun onJoinSuccess(key: String?)
        fun onJoinFail(key: String?)
    }

    companion object {
        /**
         * Keys are increasing decimal strings; the counter starts at 1, so the first key is "2".
         */
        fun generatorKey(): String {
            return sGeneratorKey.incrementAndGet().toString()
        }

        private val sGeneratorKey = AtomicInteger(1)
        private var sSwitchAbValue: Char? = null

        /**
         * 获取开关的 ab 实验值
         */
        val switchABValue: Char?
            get() {
                // Once fetched, the value is reused for the life of the process.
                if (sSwitchAbValue != null) {
                    return sSwitchAbValue
                }
                // On API level 26 the lookup is skipped and nothing is cached, so the value is
                // always null there and isSwitchOn is false.
                if (Build.VERSION.SDK_INT == 26) {
                    return null
                }
                sSwitchAbValue = Exp.getShotValue("210999", Char::class, ExpUtils.default(Char::class), false)
                return sSwitchAbValue
            }
        val isSwitchOn: Boolean get() = switchABValue != null && switchABValue == 'a'

        var sJoinCallBack: IJoinCallback? = null
    }
}
