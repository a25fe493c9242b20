/*
 * Persists strings by key in its own MMKV instance, with each key prefixed by the current user id
 * so entries are kept per user.
 */
package cn.syvefen.android.chat.utils

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import com.tencent.mmkv.MMKV

object LightInteractionMMKVUtils {
    const val MMKV_ID_LIGHT_INTERACTION = "chat_light_interaction"

    val mmkv: MMKV? by lazy {
        try {
            MMKV.mmkvWithID(MMKV_ID_LIGHT_INTERACTION)
        } catch (e: Throwable) {
            SLogApi.e("LightInteractionMMKVUtils getMMKV",e.message)
            null
        }
    }

    @JvmStatic
    fun putPokeItRecentlyReceiveData(key: String, json: String?) {
        mmkv?.encode("${DataCenter.getUserId()}$key", json)
    }

    @JvmStatic
    fun getPokeItRecentlyReceiveData(key: String, defaultValue:String ? = null): String {
        if (defaultValue == null) {
            // Without a default, a missing value or an unavailable MMKV yields an empty string;
            // with one, the default is returned in either case.
            return mmkv?.decodeString("${DataCenter.getUserId()}$key") ?: ""
        }else {
            return mmkv?.decodeString("${DataCenter.getUserId()}$key",defaultValue) ?: return defaultValue
        }
    }
}
