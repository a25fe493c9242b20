package cn.syvefen.android.utils.permissions

import android.Manifest
import android.os.Build

/** The storage/media permissions to ask for on this Android version. */
class MediaPermissionHelper {
    companion object {
        /** Reading photos and videos. */
        fun getReadMediaPermission(): Array<String> =
            if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /** Reading and saving photos. */
        fun getReadWriteMediaImagesPermission(): Array<String> =
            if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
    }
}
