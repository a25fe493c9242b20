package cn.quarolor.android.lib.download.strategy

/**
 * download mode
 * 目前只支持串行|并行两种
 */
enum class DownloadMode{
    /**
     * Tasks run one after another.
     */
    SERIAL, // 串行
    /**
     * Tasks may run at the same time.
     */
    PARALLEL, // 并行
}
