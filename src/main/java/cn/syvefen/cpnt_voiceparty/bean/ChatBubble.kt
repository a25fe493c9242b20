/*
 * Serializable holder for a chat bubble's PDF and PNG image URLs.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ChatBubble : Serializable {
    var pdfUrl: String? = null
    var pngUrl: String? = null
}
