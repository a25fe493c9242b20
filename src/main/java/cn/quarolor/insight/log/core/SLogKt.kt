/*
 * Holds the process-wide Api entry point: a placeholder whose init builds an InitedApi,
 * initialises it, then installs it in both SLogApi and internal.
 */
@file:JvmName("SLogKt")

package cn.quarolor.insight.log.core

import android.app.Application
import cn.quarolor.insight.log.core.api.Api
import cn.quarolor.insight.log.core.api.ILogger
import kotlin.jvm.JvmField

internal var internal: InitedApi? = null
const val TAG = "SLogApi"

// 未初始化时的默认处理
val notInited: Unit
    get() = Unit

@JvmField
var SLogApi: Api = object : Api {
    override fun init(context: Application, logger: ILogger?) {
        val api = InitedApi()
        api.init(context, logger)
        SLogApi = api
        internal = api
    }
}
