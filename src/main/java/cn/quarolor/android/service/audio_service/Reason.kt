package cn.quarolor.android.service.audio_service

/**
 * Why a service is being closed.
 */
enum class Reason {
    PRIORITY,      // 优先级
    SUBJECTIVE,   // 主动的
    OTHER,         // 其他的原因
}
