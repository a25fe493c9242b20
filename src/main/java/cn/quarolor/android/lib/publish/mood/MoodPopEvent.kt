package cn.quarolor.android.lib.publish.mood

/**
 * Posted when the mood dialog closes (not when it was opened from JS); resumeShow tells whether a
 * share or publish was tapped in it.
 */
class MoodPopEvent {
    var resumeShow: Boolean = false
}
