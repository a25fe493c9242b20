/*
 * Serializable mute flag, defaulting to 1, with a nullable list of MuteUser entries.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

/**
 * 麦位信息bean
 */
class MuteSoundInfo : Serializable {
    var mute = 1
    var userIdEcptList: java.util.ArrayList<MuteUser>? = null
}
