/*
 * Returns a local file stream for a URL, or null if it has none.
 */
package cn.syvefen.android.cache.fileloader

import java.io.FileInputStream

interface FileLoaderInterceptor {
    fun getStreamFromUrl(url: String): FileInputStream?
}
