/*
 * Builds local file URLs for downloaded H5 mini programs and manages their files under the app's
 * internal files directory at ring/smp. A package is stored as <id>.zip beside an <id> folder, and
 * unZipFile extracts the zip into that folder and then deletes it. needUpdateRes compares a
 * version cached in MMKV with the requested one, and deleteOldData removes a program's folders
 * from internal, external and legacy storage. urlFixed drops blank query values and, for one
 * particular h5Game value, strips the h5Game and gameId parameters.
 */
package cn.syvefen.android.miniprogram.utils

import android.net.Uri
import android.os.Environment
import androidx.annotation.WorkerThread
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.StorageCallback
import com.tencent.mmkv.MMKV
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object H5ProgramHelper {
    const val HOUSE_PET_PATH = "/H5/VirtualPetGameActivity"

    /**
     * Tries H5Helper first; if it throws, appends each map entry to the URL with Uri.Builder
     * instead.
     */
    @JvmStatic
    fun buildUrl(url: String, map: Map<String, String>): String {
        return try {
            H5Helper.createLinkStringByGet(url, map)
        } catch (e: Exception) {
            val uri = Uri.parse(url)
            uri.buildUpon().apply {
                map.keys.forEach { appendQueryParameter(it, map[it]) }
            }.toString()
        }
    }

    /**
     * The time parameter is the current time minus RingNetStorages' time difference. A blank query
     * goes through H5Helper.buildUrl; otherwise the query is kept before time and the local
     * buildUrl is used. Both results pass through urlFixed, so blank parameters are removed.
     */
    @JvmStatic
    fun createFilePathWithQuery(uriPath: String, query: String?, map: Map<String, String>): String {
        return if (query.isNullOrBlank()) {
            urlFixed(
                H5Helper.buildUrl(
                    "file://$uriPath?time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}",
                    map
                )
            )
        } else {
            urlFixed(
                buildUrl(
                    "file://$uriPath?$query&time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}",
                    map
                )
            )
        }
    }

    /**
     * Deletes recursively and returns false for a missing path or when any child fails to delete,
     * in which case the directory itself is kept.
     */
    @JvmStatic
    private fun deleteFile(file: File): Boolean {
        return if (!file.exists()) {
            false
        } else {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                file.listFiles()?.map {
                    deleteFile(it)
                }?.firstOrNull { f -> !f }?.let {
                    return false
                }
                file.delete()
            } else {
                file.delete()
            }
        }
    }

    /**
     * 删除旧版数据
     */
    @JvmStatic
    fun deleteOldData(gameId: String?): Boolean {
        // Returns only whether the internal folder was deleted; the external and legacy deletions
        // are attempted but their results are ignored, and nothing runs when the internal files
        // dir is null.
        if (gameId == null) {
            return false
        }
        baseInnerPriDir?.apply {
            val subGamePath = "$this/ring/smp/"
            val inner = deleteFile(File(subGamePath + gameId))
            baseExtPriDir?.apply {
                val subGamePath = "$this/ring/smp/"
                deleteFile(File(subGamePath + gameId))
            }

            // The legacy location on shared storage is touched only when the storage permissions
            // are held.
            if (Permissions.hasAllPermissions(
                    CornerStone.getContext(),
                    StorageCallback.PERMISSIONS
                ) && Environment.getExternalStorageDirectory().absolutePath != null
            ) {
                val oldPath =
                    Environment.getExternalStorageDirectory().absolutePath + "/ring/smp/." + gameId + "/"
                deleteFile(File(oldPath + gameId))
            }
            return inner
        }
        return false
    }

    /**
     * Example: id 7 and startFile index.html give <filesDir>/ring/smp/7/index.html; a null id,
     * startFile or files dir gives null.
     */
    @JvmStatic
    fun gameStartFilePath(id: String?, startFile: String?, gameName: String): String? {
        if (id == null) {
            return null
        }
        if (startFile == null) {
            return null
        }

        return baseInnerPriDir?.run {
            "$this/ring/smp/" + id + (if (startFile.endsWith(
                    File.separator
                )
            ) "" else File.separator) + startFile

        }

    }

    /**
     * Read on every access; null when external storage is unavailable.
     */
    @JvmStatic
    private val baseExtPriDir: String?
        get() =
            SMPManager.getInstance().applicationContext.getExternalFilesDir(null)?.absolutePath

    @JvmStatic
    private val baseInnerPriDir: String?
        get() =
            SMPManager.getInstance().applicationContext.filesDir?.absolutePath


    /**
     * The String and Int overloads pick the same route; a null isVideo counts as false.
     */
    @JvmStatic
    fun getGameRouterPath(gameId: String?, isVideo: Boolean?): String {
        return if (gameId == "10") {
            HOUSE_PET_PATH
        } else {
            if (isVideo == true) "/web/video" else "/web/web"
        }
    }

    @JvmStatic
    fun getGameRouterPath(gameId: Int, isVideo: Boolean?): String {
        return if (gameId == 10) {
            HOUSE_PET_PATH
        } else {
            if (isVideo == true) "/web/video" else "/web/web"
        }
    }

    /**
     * Returns an empty string when the files dir is unavailable.
     */
    @JvmStatic
    fun getGameZipPath(gameId: String?): String {
        return baseInnerPriDir?.run {
            "$this/ring/smp/" + gameId + ".zip"
        } ?: ""
    }

    /**
     * Creates each directory of absFileName under baseDir and returns the file for the last
     * segment; baseDir must end with a separator because segments are joined by concatenation.
     * Example: baseDir .../smp/7/ and a/b/c.js create .../7/a/ and .../7/a/b/ and return c.js
     * inside the latter.
     */
    @JvmStatic
    private fun getRealFileName(baseDir: String, absFileName: String): File {
        val ret: File
        val dirs = absFileName.split("/")
        var tempDir = baseDir
        if (dirs.size > 1) {
            for (i in 0 until dirs.size - 1) {
                tempDir += dirs[i] + "/"
                val dir = File(tempDir)
                if (!dir.exists()) dir.mkdirs()
            }
            ret = File(tempDir, dirs[dirs.size - 1])
            return ret
        } else {
            ret = File(tempDir, absFileName)
        }
        return ret
    }

    @JvmStatic
    private fun isInsideFolder(folderPath: String, path: String): Boolean {
        val base = File(folderPath).canonicalPath
        val target = File(path).canonicalPath
        return target == base || target.startsWith(base + File.separator)
    }

    /**
     * An update is needed when no version is cached for id, the files dir is missing, the program
     * folder is absent, or version differs from the cached one; a null version always counts as
     * different.
     */
    @JvmStatic
    fun needUpdateRes(id: String?, version: String?, name: String): Boolean {
        val cacheVersion = MMKV.defaultMMKV().getString(id, null)
        if (cacheVersion == null) {
            return true
        }
        val filesDir = CornerStone.getContext().filesDir?.absolutePath ?: return true
        val dirKey = id
        val path =
            "$filesDir" + File.separator + "ring/smp" + File.separator + "$dirKey" + File.separator
        val gameDir = File(path)
        return !(gameDir.exists() && version.equals(cacheVersion))
    }

    /**
     * Extracts <id>.zip into <id>/ and deletes the zip only after extraction succeeds; any
     * exception is caught and returns false, leaving the zip in place.
     */
    @JvmStatic
    @WorkerThread
    fun unZipFile(appId: String?): Boolean {
        if (appId == null) {
            return false
        }
        return baseInnerPriDir?.run {
            val subGamePath = "$this/ring/smp/"
            val gameRootPath = subGamePath + appId + File.separator
            val gameZipPath = subGamePath + appId + ".zip"
            try {
                if (!File(gameRootPath).exists()) {
                    File(gameRootPath).mkdir()
                }
                upZipFile(File(gameZipPath), gameRootPath)
                File(gameZipPath).delete()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        } ?: false
    }

    /**
     * Returns 0 whenever it completes; IOExceptions are printed and rethrown, and the ZipFile is
     * closed in either case. Entries that resolve outside folderPath are skipped silently.
     */
    @JvmStatic
    @WorkerThread
    @Throws(Exception::class)
    fun upZipFile(zipFile: File?, folderPath: String): Int {
        try {
            val zfile = ZipFile(zipFile)
            try {
                val zList: Enumeration<*> = zfile.entries()
                var zipEntry: ZipEntry?
                val buffer = ByteArray(1024)
                while (zList.hasMoreElements()) {
                    zipEntry = zList.nextElement() as ZipEntry
                    if (zipEntry.isDirectory) {
                        // Directory names are re-decoded from ISO-8859-1 bytes as GB2312 before
                        // the directory is created.
                        val realName = String(
                            (folderPath + zipEntry.name).toByteArray(Charset.forName("8859_1")),
                            Charset.forName("GB2312")
                        )
                        if (!isInsideFolder(folderPath, realName)) {
                            continue
                        }
                        val newDir = File(realName)
                        newDir.mkdir()
                        continue
                    }
                    if (!isInsideFolder(folderPath, folderPath + zipEntry.name)) {
                        continue
                    }
                    // File entries use the raw entry name, and their parent directories are
                    // created by getRealFileName.
                    val realFileName = getRealFileName(folderPath, zipEntry.name)
                    val os: OutputStream = BufferedOutputStream(FileOutputStream(realFileName))
                    os.use {
                        val `is`: InputStream = BufferedInputStream(zfile.getInputStream(zipEntry))
                        //关流顺序,先打开的后关闭
                        `is`.use {
                            var readLen = 0
                            while (`is`.read(buffer, 0, buffer.size).also { readLen = it } != -1) {
                                os.write(buffer, 0, readLen)
                            }
                        }
                    }
                }
            } finally {
                zfile.close()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            throw ex
        }
        return 0
    }

    /**
     * Opaque URIs and URLs without query parameters are returned unchanged. Otherwise the query is
     * rebuilt from the first value of each parameter name, dropping blank values; because a
     * HashMap holds them, parameter order may change and repeated names collapse to one.
     */
    @JvmStatic
    fun urlFixed(url: String): String {
        val uri = Uri.parse(url)
        if (uri.isOpaque) {
            return url
        }
        val queryParameterNames = uri.queryParameterNames
        if (queryParameterNames.isNullOrEmpty()) {
            return url
        }
        // Both h5Game and gameId are removed only when h5Game has this exact value and a gameId
        // parameter exists.
        val isH5Game = queryParameterNames.contains("h5Game")
                && uri.getQueryParameter("h5Game") == "6400001"
                && queryParameterNames.contains("gameId")
        val cacheParams = queryParameterNames.filter {
            if (isH5Game) {
                if (it == "h5Game" && uri.getQueryParameter("h5Game") == "6400001" || it == "gameId") {
                    // 自定义逻辑去掉这两个参数
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }.map {
            val value = uri.getQueryParameter(it)
            Pair(it, value)
        }.filter {
            !it.second.isNullOrBlank()
        }.toMap(HashMap())
        return uri.buildUpon().clearQuery().also { builder ->
            cacheParams.entries.map { entry ->
                builder.appendQueryParameter(entry.key, entry.value)
            }
        }.toString()
    }
}
