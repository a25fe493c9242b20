/*
 * Serializable panel settings; only debrisBalance is non-null, starting at 0, while the other
 * properties stay null until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class PvpAssistancePanelConfigurationModel : Serializable {
    var debrisBalance = 0
    var targetUserIdEcpt: String? = null
    var targetUserSignature: String? = null
    var supportGearConfigList: ArrayList<String>? = null
}
