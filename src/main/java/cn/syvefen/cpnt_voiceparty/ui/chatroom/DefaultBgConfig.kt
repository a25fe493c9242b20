package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * DefaultBgConfig
 *
 * @param bgId          默认背景的Id
 * @param bgUrl         默认背景的Url
 */
data class DefaultBgConfig(var bgId: Long, var bgUrl: String? = "")
