package cn.quarolor.sa.common.kit

/**
 * The API environment the kit reports, by the value the app's ApiEnv uses (ApiEnvType.PROD = 0).
 */
enum class Environment(val value: Int) {
    PRODUCTION(0)
}
