/*
 * Returns a new, independent InitedApi on each call, each with its own metrics.
 */
package cn.quarolor.insight.launchpipeline.core

import cn.quarolor.insight.launchpipeline.core.api.Api

object SAppLaunch {
    fun buildNewSAppLaunchApi(): Api {
        return InitedApi()
    }
}
