/*
 * Immutable settings read by LRUFileCache: a Builder collects them and builder() copies them in
 * once. Unset limits default to the largest Int and Long, so nothing is trimmed by count or size,
 * and the use flag defaults to true.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc.cache

/**
 * Settings of [LRUFileCache]: the folder it keeps its files in, and its limits in files and bytes.
 */
class FileCacheOptions private constructor(builder: Builder) {

    /**
     * With a null path, LRUFileCache stores and finds no files.
     */
    val cacheRootPath: String? = builder.cacheRootPath
    val maxFileCount: Int = builder.maxFileCount
    val maxCacheSize: Long = builder.maxCacheSize
    val isUseFileCache: Boolean = builder.isUseFileCache

    class Builder {
        internal var cacheRootPath: String? = null
        internal var maxFileCount: Int = Int.MAX_VALUE
        internal var maxCacheSize: Long = Long.MAX_VALUE
        internal var isUseFileCache: Boolean = true

        fun setCacheRootPath(path: String?) = apply { cacheRootPath = path }

        fun setMaxFileCount(count: Int) = apply { maxFileCount = count }

        /**
         * Takes an Int, so a byte limit set here cannot exceed Int.MAX_VALUE.
         */
        fun setMaxCacheSize(size: Int) = apply { maxCacheSize = size.toLong() }

        fun setIsUseFileCache(use: Boolean) = apply { isUseFileCache = use }

        fun builder(): FileCacheOptions = FileCacheOptions(this)
    }
}
