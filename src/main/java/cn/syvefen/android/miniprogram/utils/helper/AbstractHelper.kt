package cn.syvefen.android.miniprogram.utils.helper

import android.net.Uri
import androidx.annotation.WorkerThread
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.util.MD5Util
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 *  抽象层 包相关的公共文件操作放这里
 */
abstract class AbstractHelper {
    /**
     * Root folder for zips and extracted packages; the path helpers concatenate names directly
     * onto it, so it is expected to end with a separator.
     */
    abstract fun getBaseDir() : String

    /**
     * Absolute path of the app's internal files directory, or null when the context returns none.
     */
    protected fun getBaseInnerPriDir(): String? {
        return SMPManager.getInstance().applicationContext.filesDir?.getAbsolutePath()
    }

    /**
     * Same for the app-specific external files directory, requested with a null type.
     */
    protected fun getBaseExtPriDir(): String? {
        return SMPManager.getInstance().applicationContext.getExternalFilesDir(null)?.getAbsolutePath()
    }

    /**
     * mkdir creates only the last path segment, so the parent must already exist.
     */
    fun getDownloadDirPath() : String {
        val path: String = getBaseDir()
        if(!File(path).exists()) {
            File(path).mkdir()
        }
        return path
    }

    /**
     * 游戏解压目录
     */
    fun getGameDirPath(appId:String): String {
        // For baseDir "/d/" and appId "7" this is "/d/7/"; mkdir creates only this last level.
        val path: String = getBaseDir() + appId + File.separator
        if(!File(path).exists()) {
            File(path).mkdir()
        }
        return path
    }
    /**
     * Removes baseDir + gameId recursively; returns false for a null id or a missing folder.
     */
    final fun deleteOldData(gameId: String?): Boolean {
        if(gameId == null) {return false}
        val baseDir = getBaseDir()
        val result = deleteFile(File(baseDir + gameId))
        SLogApi.d("smp","删除老数据 id=$gameId 目录是$baseDir$gameId")
        return result
    }

     fun deleteZipFile(appId:String,version:String) {
         deleteFile(File(getGameZipPath(appId,version)))
     }

    /**
     * 清除文件
     */
    private fun deleteFile(file : File): Boolean {
        // A missing file reports false.
        if(!file.exists()){
            return false
        }
        if(file.isFile){
            return file.deleteRecursively()
        }
        // Every child is deleted first because map is not short-circuited; find yields false if
        // any child failed, and null when all succeeded or the listing was null, in which case the
        // folder itself is deleted.
        var result: Boolean? = null
        if(file.isDirectory){
            // 先删除全部子文件，再看是否有失败的
            result = file.listFiles()?.map { deleteFile(it) }?.find { !it }
        }
        if(result == false){
            return false
        }
        return file.deleteRecursively()
    }

    /**
     * 创建路径和文件对象
     */
    private fun getRealFileName(baseDir : String,absFileName:String): File {
        // Each segment before the last becomes a nested directory under baseDir; e.g. baseDir
        // "/d/7/" and "js/lib/a.js" create "/d/7/js/" and "/d/7/js/lib/" and return
        // "/d/7/js/lib/a.js". A name without "/" maps directly under baseDir.
        val dirs: List<String> = absFileName.split("/")
        var ret: File
        if (dirs.size > 1){
            var substr = baseDir
            for (i in 0 until dirs.size - 1){
                substr += dirs[i] + "/"
                val subDir = File(substr)
                if (!subDir.exists()) {
                    subDir.mkdirs()
                }
            }
            ret = File(substr, dirs[dirs.size-1])
        } else {
            ret = File(baseDir, absFileName)
        }
        return ret
    }

    /**
     * 游戏包路径
     */
    fun getGameZipPath(gameId:String?,gameVersion:String?): String {
        // Null or empty arguments are only logged; the name then contains the text "null" or an
        // empty part.
        if(gameId.isNullOrEmpty() ||gameVersion.isNullOrEmpty()){
            SLogApi.d("smp","解压条件失败 appId=$gameId gameVersion=$gameVersion")
        }
        // Returns "" when the internal files directory is unavailable, even though the zip path
        // itself is built from getBaseDir.
        getBaseInnerPriDir() ?: return ""
        return getBaseDir() + getZipFileName(gameId,gameVersion)
    }

    fun getZipFileName(gameId:String?,gameVersion:String?): String {
        // e.g. "42" and "3" give "42-3.zip".
        return "${gameId}-${gameVersion}.zip"
    }

    /**
     * Extracts the zip for appId and gameVersion into the package folder and returns whether the
     * zip was then deleted, so true means both steps finished; any exception yields false.
     */
    @WorkerThread
    fun unZipFile(appId:String?,gameVersion:String): Boolean {
        if(appId.isNullOrEmpty() || gameVersion.isEmpty()){
            SLogApi.d("smp","解压条件失败 appId=$appId gameVersion=$gameVersion")
        }
        // A null appId stops here; an empty one continues.
        appId ?: return false
        val zipPath = getGameZipPath(appId,gameVersion)
        try{
            val path = getGameDirPath(appId)
            upZipFile(File(zipPath), path)
            val delete = File(zipPath).deleteRecursively()
            SLogApi.d("smp","开始解压,解压结果是$delete 解压路径是$path")
            return delete
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Writes each entry under folderPath and skips entries whose canonical path falls outside it;
     * IOExceptions are printed and rethrown, the zip is closed in the finally block, and 0 is
     * returned once all entries are processed.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun upZipFile(zipFile: File?, folderPath: String): Int {
        try {
            val zf = ZipFile(zipFile!!)
            try {
            val zipEnumeration: Enumeration<*> = zf.entries()
            var entry: ZipEntry
            var entryName: String? = null
            var buf = ByteArray(1024)
            var len: Int
            while (zipEnumeration.hasMoreElements()) {
                entry = zipEnumeration.nextElement() as ZipEntry
                if(entry.isDirectory){
                    entryName = "$folderPath${entry.name}"
                    // Directory paths are re-read by encoding them in ISO-8859-1 and decoding
                    // those bytes as GB2312; file entries below keep their names as stored.
                    entryName = String(entryName.toByteArray(charset("8859_1")), Charset.forName("GB2312"))
                    val dir = File(entryName)
                    if (!isInsideDir(folderPath, dir)) {
                        continue
                    }
                    // mkdir creates only the last level; file entries create any missing parents
                    // through getRealFileName.
                    dir.mkdir()
                    continue
                }
                val entryFileName: String = entry.name
                if (!isInsideDir(folderPath, File(folderPath + entryFileName))) {
                    continue
                }
                val file = getRealFileName(folderPath, entryFileName)
                // An existing file is overwritten; use closes both streams.
                val out: OutputStream = BufferedOutputStream(FileOutputStream(file))
                out.use {
                val `in` = BufferedInputStream(zf.getInputStream(entry))
                `in`.use {
                while (true) {
                    // Copies in 1024-byte chunks until read returns -1.
                    len = `in`.read(buf, 0, 1024)
                    if(len == -1){
                        break
                    }
                    out.write(buf,0,len)
                }
                }
                }
            }
            } finally {
            zf.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        return 0
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first; appending
     * the separator keeps "/d/70" from passing for base "/d/7".
     */
    private fun isInsideDir(baseDir: String, target: File): Boolean {
        val base = File(baseDir).canonicalPath
        val path = target.canonicalPath
        return path == base || path.startsWith(base + File.separator)
    }

    /**
     * The MD5 comparison ignores case; on a mismatch the local digest is logged.
     */
    fun isValidPackage(file: File, md5:String): Boolean {
        val localMD5 = MD5Util.getFileMD5(file)
        val ret = localMD5.equals(md5, ignoreCase = true)
        if (!ret) {
            log("本地MD5为"+localMD5)
        }
        return ret
    }

    /**
     * Returns "" if either argument is null; a separator is inserted only when startFile lacks a
     * leading one.
     */
    fun gameStartFilePath(id:String?, startFile:String?): String {
        id ?: return ""
        startFile ?: return ""
        val separator = File.separator
        return getGameDirPath(id) + (if (!startFile.startsWith(separator)) {
            separator
        } else ""
                ) + startFile
    }

    /**
     * 获取游戏版本
     */
    fun getGameVersion(id : String): String {
        // Returns "" when the package folder holds no version.txt.
        val filePath = "${getGameDirPath(id)}/version.txt"
        val file = File(filePath)
        return if(file.exists()){file.readText()}else{""}
    }

    /**
     * Package id "10" maps to HOUSE_PET_PATH before the video check; a null isVideo counts as
     * false.
     */
    fun getGameRouterPath(gameId: String?, isVideo:Boolean?): String {
        if(gameId == "10"){
            return HOUSE_PET_PATH
        }
        if(isVideo == true){
            return "/web/video"
        }
        return "/web/web"
    }

    /**
     * Int overload with the same mapping.
     */
    fun getGameRouterPath(gameId:Int, isVideo:Boolean?): String {
        if(gameId == 10){
            return HOUSE_PET_PATH
        }
        if(isVideo == true){
            return "/web/video"
        }
        return "/web/web"
    }

    /**
     * 写入版本到缓存
     */
    fun writeVersionToCache(version: String,appId:String){
        // On any failure while creating or writing version.txt, a toast is shown and both the
        // extracted folder and the zip for this version are deleted.
        try {
            val configFile = File(getGameDirPath(appId) + "version.txt")
            if (!configFile.exists()) {
                configFile.createNewFile()
            }
            configFile.writeText(version)
        }catch (e:Exception){
            ToastUtils.show("创建配置文件失败，请检查设备可用存储空间")
            deleteOldData(appId)
            deleteZipFile(appId,version)
        }
    }

    fun urlFixed(url: String): String {
        val uri = Uri.parse(url)
        // Opaque URIs and URLs without a query are returned unchanged.
        if (uri.isOpaque) {
            return url
        }
        val queryParams = uri.queryParameterNames
        if(queryParams.isNullOrEmpty()){
            return url
        }

        // When h5Game equals "6400001" and gameId is present, both keys are dropped; e.g.
        // "?h5Game=6400001&gameId=3&a=1" keeps only a=1.
        val appendH5Game = queryParams.contains("h5Game") &&uri.getQueryParameter("h5Game")=="6400001"&&queryParams.contains("gameId")
        val noRepeatParams = ArrayList<String>()
        queryParams.forEach {
            if(!(appendH5Game&&((it=="h5Game" &&uri.getQueryParameter("h5Game")=="6400001") || it=="gameId"))){
                noRepeatParams.add(it)
            }
        }
        val params = HashMap<String,String?>()
        // A repeated key keeps only its first value, as returned by getQueryParameter, and blank
        // values are dropped.
        noRepeatParams.forEach { key->
            if(!params.containsKey(key)){
                val qValue = uri.getQueryParameter(key)
                if(qValue?.isNotBlank() == true){
                    params[key] = qValue
                }
            }
        }
        // The query is rebuilt from a HashMap, so parameter order can differ from the input.
        val builder = uri.buildUpon().clearQuery()
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key,value)
        }
        return builder.toString()
    }


    /**
     * 创建文件路径
     */
    fun createFilePathWithQuery(uriPath: String, query: String?, map: Map<String, String>): String {
        // time is the current time minus RingNetStorages.getTimeDiff(). With no query,
        // H5Helper.buildUrl adds map; otherwise query precedes time and buildUrl below adds map.
        if (query.isNullOrBlank()) {
            val url = H5Helper.buildUrl(
                "file://$uriPath?time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}",
                map
            )
            return urlFixed(url)
        }
        val url = "file://$uriPath" + "?$query&time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}"
        return urlFixed(buildUrl(url, map))
    }

    /**
     * 拼接参数到url上
     */
    fun buildUrl(url: String, map: Map<String, String>): String {
        // If H5Helper.createLinkStringByGet throws, each map entry is appended through Uri's
        // builder instead.
        return try {
            H5Helper.createLinkStringByGet(url, map)
        } catch (e: Exception) {
            val builder = Uri.parse(url).buildUpon()
            for (key in map.keys) {
                builder.appendQueryParameter(key, map[key])
            }
            builder.toString()
        }
    }

    fun getGameRealVersion(gameFile: File):String {
        try {
            val text =
                if (gameFile.exists()) {
                    // Takes the first line containing "window.code_version" and returns the text
                    // between "window.code_version=" and the next comma, e.g.
                    // "window.code_version=1.4.2,x" gives "1.4.2"; no matching line gives "".
                    gameFile.readLines().find { it.contains("window.code_version") }?.substringAfter("window.code_version=")?.substringBefore(",")?:""
                }else{
                    SLogApi.e("smp", "文件不存在文件路径是${gameFile.absolutePath}")
                    ""
                }
            return text
        }catch (e:Exception){
            // Read errors are logged and "" is returned.
            log("读取realVersion失败")
        }
        return ""
    }
    val HOUSE_PET_PATH = "/H5/VirtualPetGameActivity"

}
