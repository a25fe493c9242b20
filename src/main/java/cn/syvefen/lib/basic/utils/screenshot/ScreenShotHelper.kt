package cn.syvefen.lib.basic.utils.screenshot

import android.provider.MediaStore

/**
 * What ScreenShotListener queries for the newest image and how it tells a screenshot by its path.
 */
object ScreenShotHelper {

    /**
     * Columns read from the newest image: path, time taken, id and size.
     */
    @JvmField
    val MEDIA_PROJECTIONS_API_16 = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT
    )

    /**
     * Lower-case words that a screenshot's folder or file name contains.
     */
    @JvmField
    val KEYWORDS = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    )
}
