package cn.syvefen.lib.storage.helper

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Directories of the app (internal files/cache, external app files/cache) and of the shared
 * storage root, each with an optional sub path that is created when missing.
 */
object PathHelper {

    @JvmStatic
    fun isContentUri(path: String?): Boolean {
        return path != null && path.startsWith("content://")
    }

    private fun sub(dir: File?, subPath: String?): File? {
        if (dir == null) return null
        val target = if (subPath.isNullOrBlank()) dir else File(dir, subPath.trimStart('/'))
        if (!target.exists()) {
            target.mkdirs()
        }
        return target
    }

    /** /data/data/<pkg>/files/<subPath> */
    @JvmStatic
    fun getFileDir(context: Context, subPath: String?): File {
        return sub(context.filesDir, subPath)!!
    }

    /** /data/data/<pkg>/cache/<subPath> */
    @JvmStatic
    fun getCacheDir(context: Context, subPath: String?): File {
        return sub(context.cacheDir, subPath)!!
    }

    /** /sdcard/Android/data/<pkg>/files/<subPath>; null when external storage is not there. */
    @JvmStatic
    fun getExternalFileDir(context: Context, subPath: String?): File? {
        return sub(context.getExternalFilesDir(null), subPath)
    }

    /** /sdcard/Android/data/<pkg>/cache/<subPath>; null when external storage is not there. */
    @JvmStatic
    fun getExternalCacheDir(context: Context, subPath: String?): File? {
        return sub(context.externalCacheDir, subPath)
    }

    /** /sdcard/<subPath>, the shared storage root used before scoped storage. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getLegacyExternalRootDir(subPath: String?): File {
        val root = Environment.getExternalStorageDirectory()
        return if (subPath.isNullOrBlank()) root else File(root, subPath.trimStart('/'))
    }
}
