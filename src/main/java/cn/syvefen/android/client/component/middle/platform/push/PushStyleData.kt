/*
 * Serializable, mutable holder for a styled push's title, content, lead visitor and other
 * visitors.
 */
package cn.syvefen.android.client.component.middle.platform.push

data class PushStyleData(
        var styleContent: String? = "",
        var styleTitle:String?="",
        var topUser: VisitorUserData? = null,
        var otherUserList: List<VisitorUserData>? = null,
        ) : java.io.Serializable
