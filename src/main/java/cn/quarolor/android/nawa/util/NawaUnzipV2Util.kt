/*
 * Extracts a zip archive into a target directory and records the archive's MD5 in a hidden flag
 * file named ".<key>" in that directory. check later compares a remote MD5 against that flag.
 * readFlag and writeFlag share the flag file. unzip and unzip2 both call writeFlag only after
 * every entry is extracted, and their cleanup then deletes the archive, so the digest must be
 * taken first. check, unzip and unzip2 are synchronized on the instance, so calls to them on one
 * instance run one at a time.
 */
package cn.quarolor.android.nawa.util

import android.util.Log
import androidx.annotation.WorkerThread
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.MD5Utils
import com.quarolor.utils.MediaLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

class NawaUnzipV2Util {
    companion object{
        private val TAG = "NawaUnzipUtil"
        /**
         * Chunk size, in bytes, used by unzip to copy each entry.
         */
        private val BUFFER_SIZE = 10240
        /**
         * unzip2 skips any entry whose name contains this text; unzip does not check for it.
         */
        private const val MAC_IGNORE = "__MACOSX/"
    }

    /**
     * Creates outputPath/dir and any missing parents. A failure is only logged, and an empty dir
     * creates outputPath itself.
     */
    private fun dirChecker(outputPath: String,dir: String){
        val f = File(outputPath,dir)
        if (!f.isDirectory) {
            val success = f.mkdirs()
            if (!success) {
                SLogApi.e(TAG, "Failed to create folder ${f.name}")
            }
        }
    }

    /**
     * Compares canonical paths against a prefix that ends in a separator, so a sibling whose name
     * merely starts the same is rejected. For example, base /data/x gives the prefix /data/x/, so
     * /data/x2/a is outside, while /data/x/a and /data/x itself are inside.
     */
    private fun isInsideDir(baseDir: String, target: File): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = target.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    /**
     * Creates the parent directories of f before the file itself is created. A path with no parent
     * needs nothing, and the result of mkdirs is not checked.
     */
    private fun fileDirChecker(f:File){
        val dir = f.parent
        dir?: return
        val destDir = File(dir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
    }
    /**
     * Returns true only when the stored flag equals md5 exactly. A missing or unreadable flag
     * reads as an empty string, so a non-empty md5 gives false and the mismatch is logged with
     * both values.
     */
    @WorkerThread
    @Synchronized
    fun check(md5: String, key: String, dir: String) : Boolean{
        val readFlag=readFlag(dir, key)
        val mult=md5==readFlag
        if(!mult){
            SLogApi.e(TAG, "md5不一致,local:"+readFlag+",remote:"+md5)
        }
        return mult
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. The first child that cannot be deleted ends the walk with false and
     * leaves the rest in place.
     */
    fun deleteDir(file: File): Boolean {
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null && children.isNotEmpty()) {
                for (i in children.indices) {
                    val success = deleteDir(children[i])
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    /**
     * Reads the whole ".<key>" file through its channel in 128-byte chunks. Each byte becomes one
     * char, so only single-byte text reads back unchanged.
     */
    fun readFlag(dir: String,key: String):String{
        val file= File(dir,".$key")
        if(!file.exists()){
            return ""
        }
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val fc = inputStream.channel
            val b = ByteBuffer.allocate(128)
            val stringBuilder=StringBuilder()
            while (fc.read(b) != -1) {
                b.flip() // 转换、读取数据模式
                while (b.hasRemaining()) {
                    stringBuilder.append(b.get().toChar())
                }
                b.clear() // 清空  读取下面的数据
            }
            val md5=stringBuilder.toString()
            try {
                fc.close()
                inputStream.close()
            } catch (e: Throwable) {
                SLogApi.e(TAG, Log.getStackTraceString(e))
            }
            return md5
        }catch (e:Throwable){
            SLogApi.e(TAG, Log.getStackTraceString(e))
            try {
                inputStream?.close()
            } catch (ignored: Throwable) {
            }
            // Any read failure is logged and treated the same as a missing flag.
            return ""
        }
    }

    /**
     * Streams entries through ZipInputStream into dir. Returns true only if no exception occurs
     * and writeFlag succeeds. Empty arguments return false before the disk is touched.
     */
    @Synchronized
    fun unzip(zipFilePath: String, key: String, dir: String): Boolean {
        val targetPath = dir
        if (zipFilePath.isEmpty() || key.isEmpty() || dir.isEmpty()) {
            return false
        }
        val buffer = ByteArray(BUFFER_SIZE)
        val zipFile = File(zipFilePath)
        var zipinputstream: ZipInputStream? = null
        var fileInputStream: FileInputStream?=null
        try {
            var ze: ZipEntry?
            var count: Int
            var filename: String
            dirChecker(targetPath, "")
            fileInputStream = FileInputStream(zipFile)
            zipinputstream=ZipInputStream(fileInputStream)
            while (true) {
                ze = zipinputstream.nextEntry
                if (ze == null) {
                    break
                }
                filename = ze.name
                // 忽略非法压缩文件，防止造成目录遍历漏洞
                if (filename.contains("../")) {
                    // One bad name aborts the whole run with false. Entries already written stay,
                    // while the finally block still deletes the archive.
                    return false
                }
                if (ze.isDirectory) {
                    dirChecker(targetPath, filename)
                } else {
                    val fmd: File = File(targetPath, filename)
                    fileDirChecker(fmd)
                    // 如果本地文件存在，则直接删除
                    if(fmd.exists()){
                        fmd.delete()
                    }
                    // If the file cannot be created, the entry is skipped, and nextEntry moves
                    // past its unread data.
                    val isCreate = fmd.createNewFile()
                    if (!isCreate) {
                        continue
                    }
                    val fout = FileOutputStream(fmd)
                    try {
                        // Copies only the current entry, because ZipInputStream returns -1 at the
                        // end of each entry, not at the end of the archive.
                        while (zipinputstream.read(buffer).also { count = it } != -1) {
                            fout.write(buffer, 0, count)
                        }
                        zipinputstream.closeEntry()
                    } finally {
                        fout.close()
                    }
                }
            }
            // The digest is read here, before the finally block deletes the zip file.
            return writeFlag(targetPath, key, zipFile)
        } catch (e: Throwable) {
            SLogApi.e(TAG, Log.getStackTraceString(e))
        }finally {
            try {
                zipinputstream?.close()
                fileInputStream?.close()
                // The archive is deleted on both success and failure. File.delete on the target
                // directory removes it only when it is empty.
                zipFile.delete()
                val targetDir=File(targetPath)
                targetDir.delete()
            }catch (e:Throwable){
                SLogApi.e(TAG, "finally:" +Log.getStackTraceString(e))
            }
        }
        return false
    }

    /**
     * 解压缩
     *
     * @param filePath 压缩文件路径
     * @param destDir 要解压到的目标文件夹
     */
    @Synchronized
    fun unzip2(filePath: String?, key: String?, destDir: String?): Boolean {
        // Unlike unzip, this reads entries by random access through ZipFile and turns any
        // Exception into false. A null or empty path, key or destDir returns false first.
        if (filePath.isNullOrEmpty() || destDir.isNullOrEmpty()) {
            return false
        }
        if(key.isNullOrEmpty()){
            return false
        }
        val zipFile = File(filePath)
        var zipFile2: ZipFile? = null
            try {
                dirChecker(destDir, "")
                zipFile2 = ZipFile(filePath);
                MediaLog.d("UnZip","压缩文件路径名称："+zipFile2.name);
                MediaLog.d("UnZip","压缩文件中文件个数："+zipFile2.size());
                val en: Enumeration<out ZipEntry> = zipFile2.entries()
                while (en.hasMoreElements()) {
                    val ze = en.nextElement() as ZipEntry
                    MediaLog.d("UnZip","文件解压中……"+ze.name)
                    val outPutFile = ze.name
                    if(outPutFile.contains(MAC_IGNORE)){
                        continue
                    }
                    val originFile = File(destDir+File.separator+ze.name)
                    // Canonical paths resolve ".." and links, so an entry that resolves outside
                    // destDir stops the run with false. Files already extracted remain.
                    if (!isInsideDir(destDir, originFile)) {
                        return false
                    }
                    if (ze.isDirectory) {
                        if(!originFile.exists()){
                            if (!originFile.mkdirs()){
                                throw RuntimeException("创建目录结构失败:"+ze.name);
                            }
                        }
                    } else {
                        val bis = BufferedInputStream(zipFile2.getInputStream(ze))
                        try {
                            val parentFile = originFile.parentFile
                            if(parentFile!=null&&!parentFile.exists()){
                                if (!parentFile.mkdirs()) {
                                    throw RuntimeException("创建目录结构失败:"+ze.name);
                                }
                            }
                            // Opens the same path as originFile, whose parent now exists.
                            // FileOutputStream truncates any existing file.
                            val bos = BufferedOutputStream(FileOutputStream(destDir+File.separator+ze.name))
                            try {
                                val readContent = ByteArray(2048)
                                var readCount: Int
                                while (bis.read(readContent).also { readCount = it } != -1) {
                                    bos.write(readContent, 0, readCount)
                                }
                            } finally {
                                bos.close()
                            }
                        } finally {
                            bis.close()
                        }
                    }
                }
                // Writing the flag is the last step, so its presence follows a finished
                // extraction. On failure this returns false, and the finally block still runs.
                if (!writeFlag(destDir, key, zipFile)) return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }finally {
                // The archive is deleted only when ZipFile managed to open it, so a file that
                // cannot be opened is kept.
                if(zipFile2!=null){
                    try {
                        zipFile2.close()
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                    zipFile.delete()
                }
            }
        return true
    }

    /**
     * Stores the MD5 of zipFile as the flag's content. FileOutputStream truncates an existing
     * flag, so the file holds only the new digest. Any failure, including a digest longer than the
     * 128-byte buffer, returns false.
     */
    fun writeFlag(dir:String,key:String,zipFile:File):Boolean{
        try {
            //写入md5文件
            val file= File(dir,".$key")
            if(!file.exists()){
                file.createNewFile()
            }
            val outputStream = FileOutputStream(file)
            val fc = outputStream.channel
            val b = ByteBuffer.allocate(128)
            val md5=MD5Utils.getFileMD5(zipFile)
            b.put(md5.toByteArray())
            // flip sets the limit to the digest length, so write sends only the bytes that were
            // put, not the whole 128-byte buffer.
            b.flip() // 转换、读取数据模式
            fc.write(b)
            fc.close()
            outputStream.close()
        }catch (e:Throwable){
            SLogApi.e(TAG, Log.getStackTraceString(e))
            return false
        }
        return true
    }
}
