/*
 * Wraps the activity center entrance list in one data class, so equality compares the list
 * contents.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.cpnt_voiceparty.bean.ActivityCenterEntrance

data class ActivityCenterEntrances(val entrances: List<ActivityCenterEntrance>)
