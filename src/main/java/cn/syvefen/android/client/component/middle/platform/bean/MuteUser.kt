/*
 * Serializable wrapper holding one user's userIdEcpt string, null by default.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

/**
 * 麦位信息bean
 */
class MuteUser : Serializable {
    var userIdEcpt: String? = null
}
