/*
 * Enum pairing each source scene with a scene code and position detail code.
 */
package cn.syvefen.cpnt_voiceparty.config

/**
 * 来源类型
 */
enum class SceneType(val sceneCode: String, val positionDetailCode: String, val desc: String) {
    CHAT_LIST_LAUNCH("81", "GROUP_CHAT_LAUNCH_SCREEN", "进入群聊房间列表的闪屏页")
}
