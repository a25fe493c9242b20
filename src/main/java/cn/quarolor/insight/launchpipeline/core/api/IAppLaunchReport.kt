/*
 * Callback that takes a launch report string plus extra JSON bytes.
 */
package cn.quarolor.insight.launchpipeline.core.api

interface IAppLaunchReport {
    fun start(report: String, extJson: ByteArray)
}
