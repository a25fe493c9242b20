/*
 * Reads two logging switches from an AB result and stores them as booleans in the shared kit
 * preferences, where initSLog later reads the collection switch. The page, scene and settings
 * update methods have empty bodies.
 */
package cn.quarolor.sa.common.kit.subkit

import cn.quarolor.sa.common.kit.SACommonSettings
import cn.quarolor.sa.common.kit.iApp
import cn.quarolor.sa.common.kit.iMock
import cn.quarolor.sa.common.kit.utils.KitABTestIds
import cn.quarolor.sa.common.kit.utils.SACommonKitSP
import cn.syvefen.android.net.ab.ABResult

internal object SALogKit {

    /**
     * Stores needCollectionLog as true only when the value's first character is 'a'. A missing cnf
     * or key returns without writing, and an empty value throws on result[0] into the catch, so
     * the stored flag keeps its previous value.
     */
    internal fun parseLogOpenAb(abResult: ABResult) {
        try {
            val abValues = abResult.cnf ?: return
            val abValue = abValues[KitABTestIds.LOG_OPEN_AB] ?: return
            val result = abValue.`val`
            SACommonKitSP.getDefault(iApp, iMock).putBoolean("needCollectionLog", 'a' == result[0])
        } catch (e: Exception) {
        }
    }

    /**
     * Follows the same rule as parseLogOpenAb but writes isSLogVip.
     */
    internal fun parseSLogVipAb(abResult: ABResult) {
        try {
            val abValues = abResult.cnf ?: return
            val abValue = abValues[KitABTestIds.SLOG_VIP_AB] ?: return
            val result = abValue.`val`
            SACommonKitSP.getDefault(iApp, iMock).putBoolean("isSLogVip", 'a' == result[0])
        } catch (e: Exception) {
        }
    }

    fun updatePageId(pageId: String) {
    }

    fun updateScene(scene: String) {

    }

    fun updateSceneType(sceneType: String) {

    }

    fun updateSettings(settings: SACommonSettings) {
    }

    internal fun initSLog() {
        // The default of true keeps collection on until an AB result has stored false.
        val boolean = SACommonKitSP.getDefault(iApp, iMock)
            .getBoolean("needCollectionLog", true)
        if (!boolean) return
        iApp
    }
}
