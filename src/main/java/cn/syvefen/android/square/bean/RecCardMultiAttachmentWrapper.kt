/*
 * Pairs text content with a list of attachments, either of which may be absent.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment

class RecCardMultiAttachmentWrapper {
    var content: String? = ""
    var attachmentList: List<Attachment>? = null
}
