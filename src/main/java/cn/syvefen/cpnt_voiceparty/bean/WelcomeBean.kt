/*
 * Serializable holder for a single welcome text, null until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class WelcomeBean : Serializable {
    var welcomeText: String? = null
}
