/*
 * Serializable pair of RealFakeDesc lists, mine and the target's, plus greeting text that defaults
 * to empty.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class InterestData(
        val myRealAndFakeDesc: ArrayList<RealFakeDesc>?,
        val targetRealAndFakeDesc: ArrayList<RealFakeDesc>?,
        val greetText:String? = ""
): Serializable
