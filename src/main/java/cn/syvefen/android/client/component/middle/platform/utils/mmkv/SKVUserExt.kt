package cn.syvefen.android.client.component.middle.platform.utils.mmkv

/** The top-level call form of SKVExt.getStringWithUser. */
fun getStringWithUser(key: String, defValue: String? = ""): String? = SKVExt.getStringWithUser(key, defValue)
