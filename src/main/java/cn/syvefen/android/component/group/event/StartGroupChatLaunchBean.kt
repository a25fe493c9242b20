/*
 * Field-less Serializable marker, so it can travel in an Intent or Bundle extra.
 */
package cn.syvefen.android.component.group.event

import java.io.Serializable

class StartGroupChatLaunchBean:Serializable
