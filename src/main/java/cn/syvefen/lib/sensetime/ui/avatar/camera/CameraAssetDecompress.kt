/*
 * Extracts zip archives, from app assets or from files, into a target directory. Two extractors do
 * the work. A streaming one reads entries in archive order through ZipInputStream and stops at any
 * name containing "../". A ZipFile-based one skips macOS metadata folders and rejects entries
 * whose canonical path falls outside the target. The path-based entry points are synchronized on
 * this object. When they fail, they delete the archive and a sibling folder named after it. The
 * three-argument variant unpacks into a "_temp" sibling first, then deletes the old target and
 * renames the temp tree onto it.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.content.Context
import android.util.Log
import cn.quarolor.insight.log.core.SLogApi
import com.quarolor.utils.MediaLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

object CameraAssetDecompress {
    /**
     * Size of the copy buffer for the streaming extractor; unzip2 uses its own 2048-byte buffer.
     */
    private const val BUFFER_SIZE = 10240
    private const val TAG = "Decompress"
    /**
     * Folder prefix that zip tools on macOS add for metadata; unzip2 skips any entry whose name
     * contains it.
     */
    private const val MAC_IGNORE = "__MACOSX/"

    /**
     * Opens the named asset and hands its stream to the streaming unzip. A null or empty
     * destination falls back to the app's internal files directory. IOExceptions are printed and
     * swallowed, so the caller gets no result; a null zip throws from the !! instead.
     */
    fun unzipFromAssets(context: Context, zip: String?, destination: String?) {
        try {
            var destPath = destination
            if (destination.isNullOrEmpty()) {
                destPath = context.filesDir.absolutePath
            }
            val assetFileDescriptor = context.assets.open(zip!!)
            unzip(assetFileDescriptor, destPath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * @param compression  压缩文件路径
     * @param unzipPath    解压后目录
     * @return 解压结果
     */
    @Synchronized
    fun unzip(compression: String?, unzipPath: String?): Boolean {
        var ret = false
        try {
            // The streaming unzip closes this FileInputStream; a missing archive throws here and
            // lands in the catch below.
            ret = unzip(FileInputStream(compression), unzipPath)
        } catch (e: Throwable) {
            // On any failure the archive file is deleted. A directory named after the file without
            // its extension is also removed. For "a.zip" that is "a", resolved against the
            // archive's folder.
            if (!compression.isNullOrEmpty()) {
                val file = File(compression)
                file.delete()
                try {
                    val fileName = file.name
                    //去掉后缀名
                    val ss = fileName.substring(0, fileName.lastIndexOf("."))
                    if (ss.isNotEmpty()) {
                        deleteDir(File(file.parentFile, ss))
                    }
                } catch (ignore: Throwable) {
                }
            }
            e.printStackTrace()
            SLogApi.e("CameraAssetUnzip", Log.getStackTraceString(e))
        }
        return ret
    }

    /**
     * Returns false for a null or empty path before touching the stream. It also returns false
     * when an entry name contains "../"; extraction stops at that entry and files already written
     * stay on disk. An existing file at an entry's path is deleted and recreated, and if
     * createNewFile still fails, that entry is skipped silently. After the path check, both
     * streams are closed on every exit.
     */
    @Throws(IOException::class)
    fun unzip(stream: InputStream?, unzipPath: String?): Boolean {
        if (unzipPath.isNullOrEmpty()) {
            return false
        }
        var result = true
        dirChecker(unzipPath, "")
        val buffer = ByteArray(BUFFER_SIZE)
        val zis = ZipInputStream(stream)
        try {
            var entry: ZipEntry? = null
            while (zis.nextEntry.also {entry = it} != null) {
                val name = entry!!.name
                if (name.contains("../")) {
                    result = false
                    break
                }
                if (entry!!.isDirectory) {
                    dirChecker(unzipPath, name)
                } else {
                    val file = File(unzipPath, name)
                    fileDirChecker(file)
                    if (file.exists()) {
                        file.delete()
                    }
                    if (file.createNewFile()) {
                        val fileOutputStream = FileOutputStream(file)
                        try {
                            var count =0
                            // On a ZipInputStream, read returns -1 at the end of the current
                            // entry, not the archive, so this loop copies exactly one entry.
                            while (zis.read(buffer).also {count= it}!= -1) {
                                fileOutputStream.write(buffer, 0, count)
                            }
                            zis.closeEntry()
                        } finally {
                            fileOutputStream.close()
                        }
                    }
                }
            }
        } finally {
            zis.close()
            stream?.close()
        }
        return result
    }


    /**
     * Extracts with random access through ZipFile and checks each entry path with isWithinDir
     * before writing. An entry outside the target throws IOException, and a failed mkdirs throws
     * RuntimeException. Both are caught by the Exception handler, which deletes the archive and
     * its name-minus-extension folder and returns false. Entries extracted before the failure
     * stay. Returns true only after every entry is processed.
     */
    @Synchronized
    fun unzip2(compression: String?, unzipPath: String?): Boolean {
        if (compression == null || unzipPath == null) {
            return false
        }
        var zf: java.util.zip.ZipFile? = null
        try {
            val baseDir = File(unzipPath + File.separator)
            zf = java.util.zip.ZipFile(compression)
            MediaLog.d("UnZip", "压缩文件路径名称：" + zf.name)
            MediaLog.d("UnZip", "压缩文件中文件个数：" + zf.size())
            val entries: Enumeration<*> = zf.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                MediaLog.d("UnZip", "文件解压中…… " + entry.name)
                val name: String = entry.name
                if (name.contains(MAC_IGNORE)) {
                    continue
                }
                val unzipFileDir = File(unzipPath + File.separator + entry.name)
                if (!isWithinDir(baseDir, unzipFileDir)) {
                    throw IOException("Entry is outside of the target dir: " + entry.name)
                }
                if (entry.isDirectory) {
                    //创建空目录
                    if (!unzipFileDir.exists() && !unzipFileDir.mkdirs()) {
                        throw RuntimeException("创建目录结构失败:" + entry.name)
                    }
                } else {
                    // Each file entry gets its own stream from the ZipFile. Both streams are
                    // closed whether the copy succeeds or throws.
                    val `in` = BufferedInputStream(zf.getInputStream(entry))
                    try {
                        val out: BufferedOutputStream
                        if (unzipFileDir.parentFile != null) {
                            val parentFile = unzipFileDir.parentFile
                            if (!parentFile.exists()) {
                                if (!parentFile.mkdirs()) {
                                    throw RuntimeException("创建目录结构失败:" + entry.name)
                                }
                            }
                        }
                        out = BufferedOutputStream(
                            FileOutputStream(
                                unzipPath + File.separator + entry.name
                            )
                        )
                        try {
                            val buffer = ByteArray(2048)
                            var readLen: Int = 0
                            while (`in`.read(buffer)
                                    .also {
                                        readLen = it
                                    } != -1
                            ) {
                                out.write(buffer, 0, readLen)
                            }
                        } finally {
                            out.close()
                        }
                    } finally {
                        `in`.close()
                    }
                }
            }
            return true
        } catch (e: java.lang.Exception) {
            if (compression.isNotEmpty()) {
                val file = File(compression)
                file.delete()
                try {
                    val fileName = file.name
                    //去掉后缀名
                    val ss = fileName.substring(0, fileName.lastIndexOf("."))
                    if (ss.isNotEmpty()) {
                        deleteDir(File(file.parentFile, ss))
                    }
                } catch (ignore: Throwable) {
                }
            }
            e.printStackTrace()
            SLogApi.e("CameraAssetUnzip", Log.getStackTraceString(e))
        } finally {
            try {
                // A close error is only printed and does not change the returned result.
                zf?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        return false
    }


    /**
     * Canonical paths resolve ".." and symlinks, so "base/../x" is judged by where it really
     * lands. The separator-suffixed prefix stops sibling names from matching. With base /data/x
     * the prefix is /data/x/, so /data/xy/f gives false, while /data/x/f and /data/x give true.
     */
    private fun isWithinDir(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    /**
     * Creates the parent folders of a file entry when the archive lists the file before its folder
     * entry or without one; a path with no parent is left alone.
     */
    private fun fileDirChecker(f: File) {
        val file = f.parent ?: return
        val d = File(file)
        if (!d.exists()) {
            d.mkdirs()
        }
    }

    /**
     * Makes sure dir/subDir exists as a directory; a failed mkdirs throws nothing and returns
     * nothing.
     */
    private fun dirChecker(dir: String?, subDir: String) {
        val f = File(dir, subDir)
        if (!f.isDirectory) {
            if (!f.mkdirs()) {
                "Failed to create folder " + f.name
            }
        }
    }

    /**
     * With isSubDir false this is the plain path-based unzip. Otherwise any throwable deletes the
     * archive and returns false. The finally block removes the temp folder on every exit.
     */
    @Synchronized
    fun unzip(compression: String?, unzipPath: String?, isSubDir: Boolean): Boolean {
        if (unzipPath.isNullOrEmpty()) {
            return false
        }
        if (!isSubDir) {
            return unzip(compression, unzipPath)
        } else {
            //先解压到临时目录，然后删除原有文件夹，然后替换
            var tempUnzipPath = "${unzipPath}_temp"
            // The trailing slash is stripped first so the suffix lands on the folder name: "/a/b/"
            // and "/a/b" both give "/a/b_temp".
            if (unzipPath.endsWith("/")) {
                tempUnzipPath = "${unzipPath.substring(0, unzipPath.length -1)}_temp"
            }
            val tempFile = File(tempUnzipPath)
            try {
                if (tempFile.exists()) {
                    // Clears a temp tree left by an earlier run so stale files are not renamed
                    // into the target.
                    deleteDir(tempFile)
                }
                val unzipFile = File(unzipPath)
                // 若这个文件存在 , 删除
                if (unzipFile.exists()) {
                    deleteDir(unzipFile)
                }

                dirChecker("", unzipPath)
                // A false result, such as a "../" abort, returns false and the partial tree is
                // not renamed into place. The stream is closed inside unzip.
                if (!unzip(FileInputStream(compression), tempUnzipPath)) {
                    return false
                }
                // On a failed rename the method returns false and the finally block deletes the
                // temp tree.
                if (!tempFile.renameTo(unzipFile)) {
                    return false
                }
            } catch (t: Throwable) {
                SLogApi.e("CameraUnzip", Log.getStackTraceString(t))
                if (!compression.isNullOrEmpty()) {
                    File(compression).delete()
                }
                return false
            } finally {
                if (tempFile.exists()) {
                    deleteDir(tempFile)
                }
            }

        }
        return true
    }

    /**
     * Deletes depth first, because File.delete removes only empty directories. It stops at the
     * first child that cannot be deleted and returns false, leaving the rest in place. listFiles
     * gives null on an I/O error, which is treated like an empty folder.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.listFiles()
            if (children != null && children.isNotEmpty()) {
                children.forEach {
                    if (!deleteDir(it)) {
                        return false
                    }
                }
            }
        }
        return dir.delete()
    }

}
