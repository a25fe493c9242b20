package cn.quarolor.android.lib.download.strategy

/**
 * priority of download task
 */
enum class JobPriority {
    // 低优先级 | 普通优先级 | 高优先级
    LOW, NORMAL, HIGH
}
