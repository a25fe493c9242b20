/*
 * Maps a light-interaction emoji code to its assets using two hard-coded tables over the same
 * eight codes. One table gives a static preview PNG URL. The other fills an emojicon in place with
 * its animated GIF URL and display size. A code added to one table has to be added to the other,
 * or it will get a preview without an animation, or the reverse.
 */
package cn.syvefen.lib_input.util

import cn.syvefen.lib_input.bean.LightInteractionEmojicon

/**
 * 轻互动表情工具类
 */
object LightInteractionEmojiUtils {

    /**
     * code转Play的表情链接
     */
    @JvmStatic
    fun getLightInteractionPlayUrlByCode(code: String):String {
        // Lookup is an exact, case-sensitive string match. Any unknown code, including an empty
        // one, returns an empty string instead of null, so callers must check for emptiness.
        return when (code) {
            "hahaha" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_hahaha.png"
            "lvlvlv" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_lvlvlv.png"
            "jyy" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_jyy.png"
            "jsdd" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_jsdd.png"
            "nice" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_nice.png"
            "ylbz" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_ylbz.png"
            "yyds" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_yyds.png"
            "wndcall" -> "http://img.cdn.example/app-source-prod/app-1/19/ss_wndcall.png"
            else -> ""
        }
    }

    /**
     * Mutates the given emojicon instead of returning a new one. Example: for identity code "nice"
     * it sets gif=true, width 324, height 126, and the nice.gif path.
     */
    @JvmStatic
    fun setLightInteractionMsgByType(emojicon: LightInteractionEmojicon) {
        // The GIF flag is set before the code is matched, so even an unknown code ends up marked
        // as a GIF.
        emojicon.setGif(true)
        // This when has no else branch. For an unrecognized code the width, height and big icon
        // path keep whatever values the emojicon already had.
        when (emojicon.getIdentityCode()) {
            "hahaha" -> {
                emojicon.setWidth(293)
                emojicon.setHeight(115)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/hahaha.gif")
            }
            "lvlvlv" -> {
                emojicon.setWidth(251)
                emojicon.setHeight(122)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/lvlvlv.gif")
            }
            "jyy" -> {
                emojicon.setWidth(270)
                emojicon.setHeight(124)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/jyy.gif")
            }
            "jsdd" -> {
                emojicon.setWidth(258)
                emojicon.setHeight(124)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/jsdd.gif")
            }
            "nice" -> {
                emojicon.setWidth(324)
                emojicon.setHeight(126)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/nice.gif")
            }
            "ylbz" -> {
                emojicon.setWidth(322)
                emojicon.setHeight(122)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/ylbz.gif")
            }
            "yyds" -> {
                emojicon.setWidth(257)
                emojicon.setHeight(114)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/yyds.gif")
            }
            "wndcall" -> {
                emojicon.setWidth(375)
                emojicon.setHeight(124)
                emojicon.setBigIconPath("http://img.cdn.example/app-source-prod/app-1/19/wndcall.gif")
            }
        }
    }
}
