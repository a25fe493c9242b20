/*
 * Extracts zip archives into a target directory in one of two ways: unzip2 reads entries through
 * ZipFile, and unzip streams them through ZipInputStream. Both reject entries whose canonical path
 * leaves the target. After a full extraction, each writes an empty marker file named "." + zip
 * name without extension + "_" + the zip's MD5 into the target, then deletes the zip. check looks
 * for that marker first and only hashes the downloaded file when it is missing. Both extract
 * methods are @Synchronized, so calls on the same instance run one at a time.
 */
package cn.quarolor.android.nawa.util

import android.text.TextUtils
import android.util.Log

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.MD5Utils

import com.quarolor.utils.MediaLog

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

class NawaUnzipUtil {
    companion object {
        private const val TAG = "NawaUnzipUtil"
        /**
         * Read buffer size for unzip only; unzip2 allocates its own 2 KB buffer per entry.
         */
        private const val BUFFER_SIZE = 10 * 1024
    }

    /**
     * Called with "" to create the destination directory itself.
     */
    private fun dirChecker(path: String, subPath: String) {
        val f = File(path, subPath)
        if (!f.isDirectory) {
            f.mkdirs()
        }
    }

    /**
     * canonicalPath resolves ".." and symlinks; the separator suffix stops "/x/nawa2/f" from
     * passing for base "/x/nawa".
     */
    private fun isInsideDir(destDir: String, file: File): Boolean {
        val base = File(destDir).canonicalPath
        val target = file.canonicalPath
        return target == base || target.startsWith(base + File.separator)
    }

    /**
     * Creates missing parent directories so that an entry listed before its directory entry can
     * still be written.
     */
    private fun fileDirChecker(file: File) {
        val parentPath = file.parent ?: return
        val parent = File(parentPath)
        if (!parent.exists()) {
            parent.mkdirs()
        }
    }

    /**
     * Returns false on any exception, and files already extracted stay on disk. The zip is deleted
     * only if ZipFile opened it, so an archive that cannot be opened is left in place.
     */
    @Synchronized
    fun unzip2(filePath: String?, destDir: String?): Boolean {
        if (filePath.isNullOrEmpty() || destDir.isNullOrEmpty()) return false
        val zipFile = File(filePath)
        // 压缩文件
        var zFile: ZipFile? = null
        try {
            dirChecker(destDir, "")
            zFile = ZipFile(filePath)
            MediaLog.d("UnZip", "压缩文件路径名称：" + zFile.name)
            MediaLog.d("UnZip", "压缩文件中文件个数：" + zFile.size())
            val `in` = zFile.entries()
            while (`in`!!.hasMoreElements()) {
                val entry = `in`.nextElement()
                MediaLog.d("UnZip", "文件解压中…… " + entry.name)
                //遇到目录时
                if (entry.isDirectory) {
                    // An entry such as "../a/" is caught here because isInsideDir compares
                    // canonical paths.
                    val tempFile = File(destDir + File.separator + entry.name)
                    if (!isInsideDir(destDir, tempFile)) {
                        throw java.lang.RuntimeException("解压路径超出目标目录:" + entry.name)
                    }
                    if (!tempFile.exists()) {
                        if (!tempFile.mkdirs()) {
                            throw java.lang.RuntimeException("创建目录结构失败:" + entry.name)
                        }
                    }
                } else {
                    val outFile = File(destDir + File.separator + entry.name)
                    if (!isInsideDir(destDir, outFile)) {
                        throw java.lang.RuntimeException("解压路径超出目标目录:" + entry.name)
                    }
                    fileDirChecker(outFile)
                    val bin = BufferedInputStream(zFile.getInputStream(entry))
                    try {
                        val bout = BufferedOutputStream(FileOutputStream(outFile))
                        try {
                            val buffer = ByteArray(2 * 1024)
                            while (true) {
                                val len = bin.read(buffer)
                                if (len == -1) break
                                bout.write(buffer, 0, len)
                            }
                        } finally {
                            bout.close()
                        }
                    } finally {
                        bin.close()
                    }
                }
            }
            // Must come before the finally block, because createFlag hashes the zip and the zip is
            // deleted there.
            createFlag(zipFile, destDir)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (zFile != null) {
                try {
                    zFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                zipFile.delete()
            }
        }
        return false
    }


    /**
     * Stops at the first entry that escapes the target: it returns false and writes no marker,
     * while entries written before it remain. The zip is deleted in every outcome. Throwable is
     * caught, so an IOException can only come from the close calls in finally.
     */
    @Synchronized
    @Throws(IOException::class)
    fun unzip(zipFilePath: String?, destDir: String?): Boolean {
        if (zipFilePath.isNullOrEmpty() || destDir.isNullOrEmpty()) return false
        var zis: ZipInputStream? = null
        var `is`: FileInputStream? = null
        val zipFile = File(zipFilePath)
        // 安全被攻击的文件
        var unsafe = false
        try {
            dirChecker(destDir, "")
            `is` = FileInputStream(zipFile)
            zis = ZipInputStream(`is`)
            val buffer = ByteArray(BUFFER_SIZE)
            var ze: ZipEntry?
            while (zis.nextEntry.also { ze = it } != null) {
                if (ze!!.name.startsWith("../") || !isInsideDir(destDir, File(destDir, ze!!.name))) {
                    unsafe = true
                    break
                }
                if (ze!!.isDirectory) {
                    dirChecker(destDir, ze!!.name)
                }
                //创建文件
                else {
                    val file = File(destDir, ze!!.name)
                    //创建文件所在的目录
                    fileDirChecker(file)
                    // An existing file is replaced. If createNewFile still fails, the entry is
                    // skipped, and the next nextEntry call moves past its unread data.
                    if (file.exists()) {
                        file.delete()
                    }
                    if (!file.createNewFile()) {
                        continue
                    }
                    val fout = FileOutputStream(file)
                    try {
                        var count = 0
                        while (zis.read(buffer).also { count = it } != -1) {
                            fout.write(buffer, 0, count)
                        }
                        zis.closeEntry()
                    } finally {
                        fout.close()
                    }
                }
            }
            if (!unsafe) {
                createFlag(zipFile, destDir)
            }
        } catch (e: Throwable) {
            SLogApi.e(TAG, Log.getStackTraceString(e))
            return false
        } finally {
            zis?.close()
            `is`?.close()
            zipFile.delete()
        }
        return !unsafe
    }

    /**
     * The marker name uses the expected md5, so a marker found here means this exact content was
     * verified before, and the zip is not needed. Otherwise the zip is hashed. On a match a marker
     * is created and the zip deleted; on a mismatch the zip is deleted and false is returned.
     */
    @Throws(IOException::class)
    fun check(url: String, md5: String, dir: String): Boolean {
        val flag = "." + getFlagName(NawaResourceUtil.getFile(dir, url)) + "_" + md5
        val savePathDir = File(dir)
        val flagFile = File(savePathDir, flag)
        // 有标记直接返回
        if (flagFile.exists()) {
            return true
        }
        // 没标记做md5校验
        val file = File(NawaResourceUtil.getFilePath(dir, url))
        if (!file.exists()) {
            return false
        }
        val localMd5 = MD5Utils.getFileMD5(file)
        if (TextUtils.equals(localMd5, md5)) {
            if (dir.isNotEmpty() && !savePathDir.exists()) {
                return false
            }
            // 校验成功标记该文件
            createFlag(file, dir)
            // 删除缓存文件
            file.delete()
        } else {
            file.delete()
            return false
        }
        return true
    }

    @Throws(IOException::class)
    fun createFlag(file: File, dir: String): Boolean {
        return File(dir, getFlag(file)).createNewFile()
    }

    /**
     * E.g. "pack.zip" with MD5 "abc" gives ".pack_abc"; the whole file is hashed on every call.
     */
    fun getFlag(file: File): String {
        val localMd5 = MD5Utils.getFileMD5(file)
        return "." + getFlagName(file) + "_" + localMd5
    }

    /**
     * Cuts at the last dot, so "a.b.zip" gives "a.b". A name with no dot makes lastIndexOf return
     * -1 and substring throw.
     */
    fun getFlagName(file: File): String {
        return file.name.substring(0, file.name.lastIndexOf("."))
    }

    /**
     * Deletes depth-first and stops at the first failure, leaving what remains. It returns false
     * for a path that does not exist.
     */
    fun deleteDir(file: File): Boolean {
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null && children.size != 0) {
                for (child in children) {
                    val success = deleteDir(child)
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }
}
