/*
 * Stores the network-monitoring switch from an AB result in the kit preferences, and hands the
 * whole result on to the network SDK.
 */
package cn.quarolor.sa.common.kit.subkit

import cn.quarolor.sa.common.kit.iApp
import cn.quarolor.sa.common.kit.iMock
import cn.quarolor.sa.common.kit.utils.KitABTestIds
import cn.quarolor.sa.common.kit.utils.SACommonKitSP
import cn.syvefen.android.net.RingNetworkSDK
import cn.syvefen.android.net.ab.ABResult

internal object SANetWorkKit {
    /**
     * 网络监控开关AB测试
     */
    fun parseNetMonitorOpenAb(abResult: ABResult) {
        try {
            val abValues = abResult.cnf ?: return
            val abValue = abValues[KitABTestIds.NET_MONITOR_OPEN_AB] ?: return
            val result = abValue.`val`
            // canCollectionNetData becomes true only for a value starting with 'a'. A missing
            // entry writes nothing, and an empty value throws into the catch, which keeps the old
            // setting.
            SACommonKitSP.getDefault(iApp, iMock)
                .putBoolean("canCollectionNetData", 'a' == result[0])
        } catch (e: Exception) {
        }

    }

    fun updateAB(abResult: ABResult) {
        RingNetworkSDK.getInstance().upadteAb(abResult)
    }
}
