/*
 * Returns a File in the cache directory, named by a random UUID; nothing is created on disk.
 */
package app.cachefile

import android.content.Context
import java.io.File
import java.util.UUID

object CacheFileCreator {
    fun createCacheFile(context: Context): File {
        return File(context.cacheDir, UUID.randomUUID().toString())
    }
}
