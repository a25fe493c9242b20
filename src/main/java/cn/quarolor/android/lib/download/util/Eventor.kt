/*
 * Process-wide relay: events go to the registered AnalyticEventor and are dropped until
 * setAnalyticEventor is called.
 */
package cn.quarolor.android.lib.download.util

object Eventor {

    private var analyticEventor: AnalyticEventor? = null

    fun onEvent(type: String, eventId: String, vararg data: String) {
        analyticEventor?.onEvent(type, eventId, *data)
    }

    fun setAnalyticEventor(analyticEventor: AnalyticEventor) {
        this.analyticEventor = analyticEventor
    }
}
