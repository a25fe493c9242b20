/*
 * Seeds local storage from the JSON files in the assets folder resources-new. copy lists those
 * files and copySpecificFile reads each one. Each file is stored under a key built from its group
 * id and dataVersion, and that key is recorded in refMap. copy then persists refMap.
 * checkLocalExist reports whether refMap already has any entries.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import android.content.Context
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.realGroupKey
import cn.quarolor.android.lib.dynamic.resources.util.saveData
import cn.quarolor.android.lib.dynamic.resources.util.saveRefMap
import java.io.BufferedInputStream
import java.io.InputStreamReader
import org.json.JSONObject

class NewCopyStrategy : ICopyApkFile {
    /**
     * key为ref文件的前缀, value:本地组的存储key
     */
    private val refMap = cn.quarolor.android.lib.dynamic.resources.util.refMap

    override fun checkLocalExist(): Boolean {
        LOGGER.i("new strategy check")
        return refMap.keys.size > 0
    }

    override fun copy(context: Context): Boolean {
        try {
            val fileList =
                (RingResourcesInitialization.context.assets.list("resources-new")
                    ?: arrayOf<String>())
            // A null listing or an empty folder counts as failure.
            if (fileList.isEmpty()) return false
            // The result of each file is ignored, so a bad file is skipped and copy still returns
            // true.
            for (item in fileList)
                copySpecificFile(context, item)

            //save ref map to local
            saveRefMap(refMap)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun copySpecificFile(context: Context, fileName: String): Boolean {
        val jsonString: String
        val jsonObj: JSONObject
        try {
            val inputStream = BufferedInputStream(context.assets.open("resources-new/$fileName"))
            jsonString = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            inputStream.close()
            jsonObj = JSONObject(jsonString)
        } catch (e: Throwable) {
            return false
        }

        // The group id is the part of the file name before its first dot, so 12.json gives 12. A
        // non-numeric prefix throws before refMap is touched, and the method returns false.
        try {
            //parse group id from file name
            val groupId = fileName.split(".")[0].toInt()
            // A missing dataVersion reads as 0.
            val groupDataVersion = jsonObj.optInt("dataVersion")
            val realGroupKey = realGroupKey(groupId, groupDataVersion)
            refMap[groupId] = realGroupKey
            //存入本地
            val realGroupData = jsonObj.toString()
            // Stores the re-serialized JSON, not the original file text. If this write throws,
            // refMap already holds the new key.
            saveData(realGroupKey, realGroupData)
        } catch (e: Exception) {
            return false
        }

        return true
    }

}
