/*
 * Serves as the Api implementation installed once logging is set up, in place of the placeholder
 * defaults. Its logging, upload, lifecycle and write overrides have empty bodies, so those calls
 * return at once without output. init defers to the interface default, and the no-argument upload
 * forwards to the ranged overload.
 */
package cn.quarolor.insight.log.core

import android.app.Application
import cn.quarolor.insight.log.core.api.Api
import cn.quarolor.insight.log.core.api.ILogger

internal class InitedApi : Api {

    override fun d(tag: String, message: String?) {
    }

    override fun i(tag: String, message: String?) {
    }

    override fun e(tag: String, message: String?) {
    }

    override fun w(tag: String, message: String?) {
    }

    override fun v(tag: String, message: String?) {
    }

    override fun dOnlyPrint(tag: String, message: String?) {
    }

    override fun iOnlyPrint(tag: String, message: String?) {
    }

    override fun eOnlyPrint(tag: String, message: String?) {
    }

    override fun wOnlyPrint(tag: String, message: String?) {
    }

    override fun vOnlyPrint(tag: String, message: String?) {
    }

    override fun init(context: Application, logger: ILogger?) {
        // Runs Api's default init, which only evaluates notInited; swapping SLogApi to this
        // instance is done by the caller in SLogKt.
        super.init(context, logger)
    }

    override fun sync(tag: String, message: String?) {
    }

    override fun proactiveUploadLog() {
        // Forwards with an empty sequence number and a start and end of 0, so both upload entry
        // points end in the same method.
        proactiveUploadLog("", 0, 0)
    }

    override fun proactiveUploadLog(sequenceNumber: String, start: Long, end: Long) {
    }

    override fun proactiveUploadCrashLog() {
    }

    private fun applicationInForeground() {
    }

    private fun applicationInBackground() {

    }

    override fun applicationDestroy() {
    }

    override fun updateCanUseNetworkFlag(canUseNetwork: Boolean) {
    }

    override fun writeBytes(messageType: String, messageBytes: ByteArray) {
    }

    override fun writeCrashBytes(messageBytes: ByteArray) {
    }

    override fun writeClientError(pageId: String, code: Int, errorDescription: String) {
    }

    override fun writeClientError(scenePlus: String, domain: String, code: Int, errorDescription: String) {
    }

    override fun writeClientError(code: Int, errorDescription: String) {
    }

    override fun writeClientError(code: Int, throwable: Throwable) {
    }

    override fun proactiveAssistantInfoLog() {
    }
}
