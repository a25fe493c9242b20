/*
 * Report scenes, each pairing a numeric scene ID with a description.
 */
package cn.syvefen.android.chatroom.bean

enum class GMReportSceneEnum(val sceneId: Int, val desc: String) {
    USER_ENTER_GROUP(2, "用户进群"),
    USER_FIRST_ENTER_GROUP(3, "用户第一次进群上报");
}
