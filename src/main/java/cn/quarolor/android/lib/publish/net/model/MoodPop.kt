/*
 * Bundles the pop-up's moods and header pictures and derives the start position, header URLs and
 * picture files.
 */
package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep
import java.io.File

@Keep
data class MoodPop(var moods: List<Mood>, var headPics: List<MoodHead>) {
    fun defaultShowPosition(): Int {
        // With no defaultShow mood this picks the middle: index 2 of five moods, or 0 when the
        // list is empty.
        var defaultPosition = moods.size / 2
        for (i in moods.indices) {
            if (moods[i].defaultShow) {
                defaultPosition = i
                break
            }
        }
        return defaultPosition
    }

    fun headerList(): List<String> = headPics.map { it.url }


    fun picList(): List<File> = moods.map { it.getPicFile() }
}
