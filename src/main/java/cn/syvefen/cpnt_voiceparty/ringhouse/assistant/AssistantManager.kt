/*
 * Keeps one lazily created assistant per class. Instances are built on first lookup and cached. On
 * room exit each one is told to clean up and the cache is emptied.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import cn.quarolor.insight.log.core.SLogApi
import java.util.concurrent.ConcurrentHashMap

object AssistantManager {


    private val assistantsMap: ConcurrentHashMap<Class<*>, BaseAssistant> by lazy {
        ConcurrentHashMap()
    }

    fun initAssistants() {
//      可以在这里提前初始化一些助手

    }

    /**
     * 退房间时需要清空所有助手
     */
    fun clearAssistants(){
        assistantsMap.values.forEach {
            // Each cached assistant gets its exit cleanup before the map is emptied.
            it.clearOnExitRoom()
        }
        assistantsMap.clear()
    }



    fun <T : BaseAssistant> get(key: Class<T>): T? {
        var assistant = assistantsMap[key]
        if(assistant == null){
            try{
                // Reflection calls the no-argument constructor; if that throws, the error is
                // logged and null is returned.
                assistant = key.newInstance()
                assistantsMap[key] = assistant
            }
            catch (e: Exception){
                SLogApi.e("AssistantManager", e.message.toString())
                return null
            }

        }

        return assistant as T

    }
}
