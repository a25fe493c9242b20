/*
 * Holds fixed-aspect preview sizes taken from the screen, plus integer codes for camera source,
 * mode and supported capture types. Each size keeps the largest box of that ratio that fits the
 * screen.
 */
package cn.syvefen.lib.sensetime

import cn.syvefen.lib.basic.utils.ScreenUtils
import com.quarolor.slmediasdkandroid.capture.config.Size

object Constants {
    const val MSG_SAVING_IMG = 1
    /**
     * With a 1080x2340 screen, 1080*16/9=1920 fits, giving 1080x1920. With 1080x1800 it gives
     * 1800*9/16=1012 (integer division truncates) by 1800.
     */
    val SIZE_9_16 =
        if (ScreenUtils.getScreenWidth() * 16 / 9 <= ScreenUtils.getScreenHeight()) Size(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenWidth() * 16 / 9
        ) else Size(
            ScreenUtils.getScreenHeight() * 9 / 16,
            ScreenUtils.getScreenHeight()
        )

    /**
     * These values are computed once, when the object is first used, so later screen changes are
     * not reflected.
     */
    val SIZE_3_4 = if (ScreenUtils.getScreenWidth() * 4 / 3 <= ScreenUtils.getScreenHeight())
        Size(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenWidth() * 4 / 3
        )
    else Size(ScreenUtils.getScreenHeight() * 3 / 4, ScreenUtils.getScreenHeight())

    val SIZE_1_1 = if (ScreenUtils.getScreenWidth() <= ScreenUtils.getScreenHeight()) Size(
        ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()
    ) else Size(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight())

    /**
     * 广场动态 | 聊天
     */
    class Source {
        companion object {
            const val CHAT = 1
            const val POST = 2
        }
    }

    class CameraType {
        companion object {
            const val NORMAL = 1
            const val ACTIVITY = 2
        }
    }

    class CameraSupportType {
        companion object {
            const val TYPE_ALL = 0
            const val TYPE_ONLY_PHOTO = 1
        }
    }

}
