/*
 * Places the AbstractHelper package layout under the app's internal files directory at
 * ring/smp/launch/. It adds lookups over an extracted package: its folder as a File, an input
 * stream for a file inside it, and whether it holds any entry.
 */
package cn.syvefen.android.miniprogram.utils.helper

import cn.syvefen.android.miniprogram.utils.log
import java.io.File
import java.io.FileInputStream

/**
 * 负责下载新包相关的具体逻辑 （文件删除 文件是否存在 一堆文件操作等等）
 */
object LaunchPackageHelper : AbstractHelper(){

    /**
     * Every path helper calls this, so the base folder is recreated with mkdirs whenever it is
     * missing.
     */
    override fun getBaseDir(): String {
        val dir = getBaseInnerPriDir() + "/ring/smp/launch/"
        val file = File(dir)
        if(!file.exists()){
            file.mkdirs()
        }
        return dir
    }

    /**
     * 游戏解压目录
     */
    fun getGameDirFile(appId:String): File {
        return File(getGameDirPath(appId)).apply {
            if(!exists()){
                mkdirs()
            }
        }
    }

    /**
     * 根据路径获取文件流
     */
    fun getStreamByPath(appId:String,path:String):FileInputStream? {
        // Returns an open stream, which the caller must close, or null when the file is missing or
        // opening fails; path is appended directly to the folder path.
        return try {
            val fp: File = File(getGameDirPath(appId)+path)
            var fin: FileInputStream? = null
            if (fp.exists()) {
                //文件存在
                fin = FileInputStream(fp)
            }
            if (fin != null){
                log("找到了缓存,url = $path")
            }
            fin
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * True only when the package folder lists at least one entry; calling it creates the folder if
     * absent.
     */
    fun hasCache(appId:String):Boolean{
        return getGameDirFile(appId).list()?.isNotEmpty()?:false
    }
}
