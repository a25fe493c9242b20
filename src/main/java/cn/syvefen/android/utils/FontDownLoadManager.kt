/*
 * Downloads font files into the app's files/fonts directory and records in SKV, keyed by file
 * name, when a download reaches 100 percent. downloadFont uses that marker to tell a complete file
 * from a partial one: a missing file is fetched, and a file present without the marker is deleted
 * and fetched again. setLocalTypeface applies a font to a TextView only when the file exists and
 * its marker is set.
 */
package cn.syvefen.android.utils

import android.graphics.Typeface
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.app.MartianApp

import io.github.lizhangqu.coreprogress.ProgressUIListener

import java.io.File

object FontDownLoadManager {

    //阿里巴巴 普惠体
    const val Alibaba_PuHuiTi_Heavy_Url = "https://img.fontcdn.example/app-source-prod/app-1/19/Alibaba-PuHuiTi-Heavy.ttf"
    const val Alibaba_PuHuiTi_Heavy_FileName = "Alibaba-PuHuiTi-Heavy.ttf"
    const val Alibaba_PuHuiTi_Bold_Url = "http://china-img.fontcdn.example/app-source-prod/app-1/5/Alibaba-PuHuiTi-Bold.ttf"
    const val Alibaba_PuHuiTi_Bold_FileName = "Alibaba-PuHuiTi-Bold.ttf"

    private fun download(url: String,fontFileName:String){
        "font download :".plus(fontFileName).logI()
        NetWorkUtils.downloadFile(
            url, MartianApp.getInstance().filesDir.toString() + "/fonts/",
            fontFileName, object : ProgressUIListener() {
                override fun onUIProgressChanged(
                    numBytes: Long,
                    totalBytes: Long,
                    percent: Float,
                    speed: Float
                ) {
                    "font :".plus(percent).logI()
                    // 下载完成后标记文件完整
                    if (percent == 1f){
                        // This is the only place the marker is set. A download that stops short of
                        // 1f leaves it false, and downloadFont then treats the file as incomplete.
                        SKV.single().putBoolean(fontFileName,true)
                    }
                }
            })
    }

    /**
     * 字体下载
     * @param url String 地址
     * @param fontFileName String 保存到本地的字体名字
     */
    fun downloadFont(url: String, fontFileName: String) {

        val file = File(MartianApp.getInstance().filesDir.toString() + "/fonts/", fontFileName)
        // A missing file is downloaded regardless of the marker's current value.
        if (!file.exists()) {
            download(url,fontFileName)
            file.toString().plus("文件不存在").logI()
        } else {
            // A file that is present but unmarked is deleted before downloading again. A file that
            // is present and marked is left alone.
            if (file.exists() && !SKV.single().getBoolean(fontFileName, false)) {
                file.toString().plus("已存在但不完整").logI()
                file.delete()
                download(url, fontFileName)
            }
        }
    }


    /**
     * Requests the Bold font and then the Heavy font. Each is fetched only when its file is absent
     * or unmarked.
     */
    fun preFont() {
        downloadFont(Alibaba_PuHuiTi_Bold_Url, Alibaba_PuHuiTi_Bold_FileName)
        downloadFont(Alibaba_PuHuiTi_Heavy_Url, Alibaba_PuHuiTi_Heavy_FileName)
    }
}

/**
 * 设置本地字体
 */
fun TextView.setLocalTypeface(fontFileName: String) {
    var filePath: String = MartianApp.getInstance().filesDir.toString() + "/fonts/" + fontFileName
    val file = File(filePath);
    if (file.exists()) {
        // The font is applied only when the file exists and its SKV marker is true; otherwise the
        // TextView keeps its current typeface.
        if (!file.exists() || file.exists() && SKV.single().getBoolean(fontFileName, false)) {
            val typeface: Typeface = Typeface.createFromFile(filePath)
            this.setTypeface(typeface)
        }
    }
}
