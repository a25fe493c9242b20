/*
 * Groups string constants, each equal to its own name, that tag KTV tab types; as const vals they
 * are inlined at every use.
 */
package cn.syvefen.cpnt_voiceparty.bean

object KtvTabType {
    const val PICK_SING_LIST = "PICK_SING_LIST"
    const val TODAY_HOT = "TODAY_HOT"
    const val MUSIC_ADDED = "MUSIC_ADDED"
    const val GUIDE_LIST = "GUIDE_LIST"
    const val SOARING_LIST = "SOARING_LIST"
    const val MUSIC_SEARCH = "MUSIC_SEARCH"
    const val REC_MUSIC = "REC_MUSIC"
    const val MY_PICKED = "MY_PICKED"
    const val MY_COLLECT = "MY_COLLECT"
}
