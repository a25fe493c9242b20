/*
 * Serializable holder for one greeting text, which is null when none is available.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import java.io.Serializable

data class NewYearGreetMo(var greetingText: String? = null) : Serializable
