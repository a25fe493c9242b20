/*
 * Reads a text file from the application's assets and returns it as one string. Line breaks are
 * dropped, because readLine strips them and nothing adds them back.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.client.component.middle.platform.CornerStone

import java.io.BufferedReader
import java.io.InputStreamReader

class AssetsHelper {

    fun getAssetsContent(assert :String):String{
        val stringBuilder = StringBuilder()
        try {
            val inputStream = CornerStone.getApplication().assets.open(assert)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            while (true){
                // A null from readLine marks end of file and ends the loop. On any exception the
                // stack trace is printed and the text read so far is returned, which may be empty.
                val readLine = bufferedReader.readLine() ?: break
                stringBuilder.append(readLine)
            }
            bufferedReader.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
