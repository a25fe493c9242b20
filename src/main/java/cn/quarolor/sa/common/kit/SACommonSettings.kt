/*
 * Holds the identity and environment values handed to the kit, built either directly or through
 * Builder. An instance made from a Builder keeps that builder, and newBuilder returns it, so
 * SACommonKit's update methods set one field on it and build a new instance.
 */
package cn.quarolor.sa.common.kit

import kotlin.jvm.JvmStatic

/**
 * 方便外部 kit 配置二方库参数，通过注入方式传入
 */
class SACommonSettings(
    val userId: String?,
    val deviceId: String?,
    val appId: String?,
    val channel: String?,
    val token: String?,
    val versionName: String?,
    val buildNumber: String?,
    val env: Int,
    val isDebug: Boolean,
    // 是否能使用网络
    val canUseNetworkUpload: Boolean = false,
    var isOnLine :Boolean = false
) {

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): SACommonSettings {
            return Builder().apply(block).build()
        }
    }

    private var iBuilder: Builder = Builder()

    private constructor(builder: Builder) : this(
        builder.userId,
        builder.deviceId,
        builder.appId,
        builder.channel,
        builder.token,
        builder.versionName,
        builder.buildNumber,
        builder.env,
        builder.isDebug,
        builder.canUseNetworkUpload,
        builder.isOnLine
    ) {
        iBuilder = builder
    }

    fun newBuilder(): Builder {
        return iBuilder
    }


    /**
     * Defaults are empty strings, buildNumber "0", the production env value and false flags.
     */
    class Builder{
        var userId: String? = ""
        var deviceId: String? = ""
        var appId: String? = ""

        var channel: String? = ""
        var token: String? = ""
        var versionName: String? = ""
        var buildNumber: String? = "0"
        var env = Environment.PRODUCTION.value
        var isDebug = false
        var canUseNetworkUpload: Boolean = false
        var isOnLine: Boolean = false

        fun build(): SACommonSettings {
            return SACommonSettings(this)
        }
    }
}
