/*
 * Callback contract for previewing a KTV party decoration by URL and type.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

/**
 * Description: KTV派对装扮代理
 */
interface KtvDressUpInterface {
    fun onDressUpPreview(url: String?, type: Int)
}
