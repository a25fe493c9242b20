/*
 * Plays one short two-pulse vibration through the system Vibrator, but only when the vibrate
 * notice setting is on.
 */
package cn.quarolor.android.nawa.util

import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.lib.basic.app.MartianApp

class VibratelUtil {

    companion object{
        fun vibrator() {
            if(NoticeSettings.get(NoticeSettings.Key.VIBRATE)){
                val vibrator = MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                // The pattern alternates off and on times in milliseconds: start at once, buzz
                // 180, pause 80, buzz 120. A repeat of -1 plays it once.
                val timings = longArrayOf(0, 180, 80, 120)
                val repeat = -1
                vibrator.vibrate(
                    timings, repeat, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                )
            }
        }
    }
}
