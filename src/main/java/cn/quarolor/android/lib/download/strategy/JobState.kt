package cn.quarolor.android.lib.download.strategy

/**
 * state of download worker/task
 */
enum class JobState {
    /**
     * Not yet started.
     */
    DEFAULT,
    STARTED,
    /**
     * Set once the job is cancelled.
     */
    CANCEL
}
