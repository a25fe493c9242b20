/*
 * Click span that posts a TagClickEvent with userIdList[idx - 1], so idx counts from 1. For
 * example, idx 1 picks the first id, while idx 0 or an empty list posts nothing.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.view.View
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import userevent.TagClickEvent

class TagClickableSpan(private val userIdList: List<String>, private val idx: Int) : ClickSpan() {

    override fun onClick(widget: View) {
        if (userIdList.isNotEmpty() && idx - 1 >= 0) {
            MartianEvent.post(TagClickEvent(userIdList[idx - 1]))
        }
    }
}
