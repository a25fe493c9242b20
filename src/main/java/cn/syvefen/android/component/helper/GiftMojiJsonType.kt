/*
 * Gives Gson the HashMap<String, Any> type that dealGiftMoji parses into.
 */
package cn.syvefen.android.component.helper

import com.google.gson.reflect.TypeToken

internal class GiftMojiJsonType : TypeToken<HashMap<String, Any>>()
