/*
 * Holds storage settings: a root directory name, four media directory paths under it, and optional
 * executors and a UI handler that stay null unless a caller assigns them.
 */
package cn.syvefen.lib.storage.config

import android.os.Environment
import cn.syvefen.lib.storage.IUIHandler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class Config (
    var rootDir: String = "ring", // 存储大数据文件的根目录名称，其中的内置目录将在此目录下创建。例：/mnt/sdcard/rootDirName
) {
    /**
     * Built once at construction, so rootDir "ring" gives "ring/Pictures"; changing rootDir later
     * leaves all four paths unchanged.
     */
    var imageDir: String = "${rootDir}/${Environment.DIRECTORY_PICTURES}" // 存储图片文件的内置目录
    var videoDir: String = "${rootDir}/${Environment.DIRECTORY_MOVIES}" // 存储视频文件的内置目录
    var audioDir: String = "${rootDir}/${Environment.DIRECTORY_MUSIC}" // 存储音频文件的内置目录
    var downloadDir: String = "${rootDir}/${Environment.DIRECTORY_DOWNLOADS}" // 存储下载文件的内置目录
    var mainExecutor: Executor? = null // 主线程池
    var ioExecutorService: ExecutorService? = null //io线程池
    var uiHandler:IUIHandler? = null // ui线程池
}
