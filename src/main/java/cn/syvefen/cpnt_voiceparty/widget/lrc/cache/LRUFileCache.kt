package cn.syvefen.cpnt_voiceparty.widget.lrc.cache

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Disk cache of downloaded lyric files, in the folder of its [FileCacheOptions]. When a file is
 * added and the cache holds more files or bytes than allowed, the least recently used files (by
 * last access) are deleted first.
 */
class LRUFileCache private constructor() {

    private var options: FileCacheOptions? = null

    fun setFileLoadOptions(options: FileCacheOptions) {
        this.options = options
    }

    private fun rootDir(): File? {
        val opts = options ?: return null
        if (!opts.isUseFileCache) return null
        val path = opts.cacheRootPath ?: return null
        return File(path)
    }

    /** The cached file [name], or null when it is not cached; reading it counts as a use. */
    @Synchronized
    fun getDiskFile(name: String): File? {
        val file = File(rootDir() ?: return null, name)
        if (!file.exists()) return null
        file.setLastModified(System.currentTimeMillis())
        return file
    }

    /** Stores the content of [input] as file [name] (the stream is closed), then trims the cache. */
    @Synchronized
    fun addDiskFile(name: String, input: InputStream): File? {
        val dir = rootDir()
        if (dir == null) {
            input.close()
            return null
        }
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, name)
        val temp = File(dir, "$name.tmp")
        input.use { ins ->
            FileOutputStream(temp).use { out -> ins.copyTo(out) }
        }
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) {
            temp.delete()
            return null
        }
        target.setLastModified(System.currentTimeMillis())
        trim(dir)
        return target
    }

    private fun trim(dir: File) {
        val opts = options ?: return
        val files = dir.listFiles()?.filter { it.isFile && !it.name.endsWith(".tmp") }?.sortedBy { it.lastModified() }
            ?.toMutableList() ?: return
        var total = files.sumOf { it.length() }
        while (files.isNotEmpty() && (files.size > opts.maxFileCount || total > opts.maxCacheSize)) {
            val oldest = files.removeAt(0)
            total -= oldest.length()
            oldest.delete()
        }
    }

    companion object {
        private val INSTANCE by lazy { LRUFileCache() }

        @JvmStatic
        fun getInstance(): LRUFileCache = INSTANCE
    }
}
