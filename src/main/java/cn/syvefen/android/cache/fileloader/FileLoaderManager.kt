/*
 * Asks the registered interceptors in the order they were added and returns the first non-null
 * stream, or null when none has one.
 */
package cn.syvefen.android.cache.fileloader

import java.io.FileInputStream

object FileLoaderManager : FileLoaderInterceptor {
    private val interceptors = mutableListOf<FileLoaderInterceptor>()

    @JvmStatic
    fun addFileLoaderInterceptor(interceptor: FileLoaderInterceptor) {
        interceptors.add(interceptor)
    }

    override fun getStreamFromUrl(url: String): FileInputStream? {
        // return@forEach moves on to the next interceptor when one gives null.
        interceptors.forEach { interceptor ->
            return interceptor.getStreamFromUrl(url)?.let {
                "找到了缓存,url = $url"
                it
            } ?: return@forEach
        }
        return null
    }
}
