/*
 * Holds process-wide build info: a pack type derived from the debug flag and flavor, plus the
 * version code and name. init always overwrites the pack type, while setPackType only fills it
 * while it is still unset.
 */
package cn.melvono.lib.ring_util.env.pack

import androidx.annotation.GuardedBy
import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile

object AppPackEnv {

    // 0: debug build, 1: fSuper, 2: fSuperDev, 3: any other flavor; -1 until set
    @Volatile
    private var sPackType = -1

    @GuardedBy("this")
    var buildVersionCode = 1

    @GuardedBy("this")
    var buildVersionName = ""


    @JvmStatic
    fun init(isDebug: Boolean, flavor: String) {
        sPackType = when {
            isDebug -> 0
            flavor == "fSuper" -> 1
            flavor == "fSuperDev" -> 2
            else -> 3
        }
    }

    @JvmStatic
    fun isDebug(): Boolean {
        return sPackType == 0 || sPackType == 1
    }

    @JvmStatic
    fun setPackType(packType: Int) {
        if (sPackType == -1)
            sPackType = packType
    }


    fun getPackType(): Int {
        // An unset type reads as 3, so callers that run before init or setPackType see the
        // other-flavor type.
        return if (sPackType == -1) 3 else sPackType
    }
}
