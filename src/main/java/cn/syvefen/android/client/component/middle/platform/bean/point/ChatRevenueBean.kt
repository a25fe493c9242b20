/*
 * Holds sixteen text fields, each defaulting to an empty string, named with close and open
 * prefixes plus shared ones; as a Serializable data class it gets value equality over every field,
 * copy and Java serialization.
 */
package cn.syvefen.android.client.component.middle.platform.bean.point

import java.io.Serializable

data class ChatRevenueBean(
    var closeBg: String = "",
    var closeTitle: String = "",
    var closeSubTitle: String = "",
    var closeContent: String = "",
    var openBg: String = "",
    var openIcon: String = "",
    var openTitle: String = "",
    var openTips1: String = "",
    var openTips2: String = "",
    var triggerType: String = "",
    var from: String = "",
    var messageType: String = "",
    var offlinePush:String = "",
    var openContent: String = "",
    var title: String = "",
    var trackId: String = "",
) : Serializable
