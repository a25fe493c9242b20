/*
 * Holds string constants for chat experiment identifiers, plus single-letter constants that name
 * experiment variants.
 */
package cn.syvefen.android.component.utils

object ChatAbTests {
    const val BUBBLE_AB: String = "210091"
    const val CHAT_SEARCh_EMOJI: String = "210066"
    const val CHAT_PRIVILEGE: String = "2029"
    const val POKE_IT_AB: String = "1092"
    const val CHAT_TOPIC: String = "2013"
    const val CHAT_SMART_ASSOCIATE: String = "210451"

     const val AB_A: String = "a"
     const val AB_B: String = "b"
     const val AB_C: String = "c"
     const val AB_E: String = "e"
}
