/*
 * Gives AbstractHelper its base directory, ring/smp under getBaseInnerPriDir(), creating the
 * folders when they are missing.
 */
package cn.syvefen.android.miniprogram.utils.helper

import java.io.File

/**
 * 负责全量包（完整 zip 包）相关的文件操作：下载、解压到 files/ring/smp/ 下的游戏目录。
 */
object FullZipHelper : AbstractHelper() {

    override fun getBaseDir(): String {
        val dir = getBaseInnerPriDir() + "/ring/smp/"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }
}
