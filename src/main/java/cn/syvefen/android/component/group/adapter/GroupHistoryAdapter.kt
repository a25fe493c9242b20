/*
 * Binds group chat messages into search-result rows, each showing the sender's avatar and display
 * name, the send time, and the message text with the search term highlighted and emoji rendered.
 * Callers set the group id and search string first, and convert reads both for every row. The
 * display name is resolved per row from the message's user info map plus GroupChatDbManager
 * lookups. Long text is cut so that the match stays visible, then passed through RingSmileUtils
 * and a shared EmojiTextWatcher before it is set on the row.
 */
package cn.syvefen.android.component.group.adapter

import android.text.SpannableStringBuilder
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date
import java.util.Locale

class GroupHistoryAdapter : BaseQuickAdapter<ImMessage, BaseViewHolder>(R.layout.c_ct_item_history),
    LoadMoreModule {

    /**
     * Used only to look up the current user's group nickname, paired with message.to, while the
     * alias lookup uses the group id carried by the message.
     */
    private var mGroupId: String? = ""
    private var searchStr: String? = ""
    private var mEmojiTextWatcher: EmojiTextWatcher? = null
    private var aliasMap: ArrayMap<String, String>? = null
    private var otherNickNameMap: ArrayMap<String, String>? = null
    /**
     * Overwritten on every row the current user sent, so it only holds the value from the most
     * recently bound row.
     */
    private var meGroupNickName: String = ""
    /**
     * Overwritten on every row from another sender. It falls back to the user info map when
     * otherNickNameMap is null or has no entry.
     */
    private var otherGroupNickName: String = ""

    fun setGroupId(mGroupId: String?) {
        this.mGroupId = mGroupId
    }

    fun setSearchStr(searchStr: String?) {
        this.searchStr = searchStr
    }

    /**
     * Width budget for the text: screen width minus 40 dp and another 30 dp, each converted by
     * dp(). At density 3 on a 1080 px screen that gives 1080 - 120 - 90 = 870 px.
     */
    private val descTextViewWidth: Int = ScreenUtils.getScreenWidth() - (dp(16) + dp(16) + dp(8)) - dp(30)

    /** 是否是夜间模式 */
    private val isNightMode = SPUtils.getBoolean(cn.syvefen.android.component.chat.R.string.sp_night_mode)

    override fun convert(holder: BaseViewHolder, message: ImMessage) {
        val bsUserExt = message.groupMsg.userInfoMap
        val fromUserId = message.from
        val userId = DataCenter.getUserId()
        val isMe = fromUserId == userId
        var name = ""
        // Name priority is the alias stored for this group, then the group nickname, then the
        // signature. Without sender info the name and avatar are cleared for this row.
        if(bsUserExt != null) {
            val avatarName = bsUserExt["avatar"]
            val avatarColor = bsUserExt["avatarbg"]
            var groupUserAlias = GroupChatDbManager.getGroupUserAlias(message.groupMsg.groupId, fromUserId)
            val nickName = bsUserExt["signature"]
            if (isMe) {
                meGroupNickName = GroupChatDbManager.getGroupUserNickName(mGroupId, message.to) ?: ""
                if (meGroupNickName.isEmpty()) {
                    meGroupNickName = bsUserExt["groupNickName"] ?: ""
                }
            } else {
                otherGroupNickName = otherNickNameMap?.get(message.from) ?: ""
                if (otherGroupNickName.isEmpty()) {
                    otherGroupNickName = bsUserExt["groupNickName"] ?: ""
                }
            }
            if (groupUserAlias.isEmpty()) {
                groupUserAlias = if (isMe) meGroupNickName else otherGroupNickName
            }
            name = groupUserAlias.ifEmpty { nickName ?: "" }
            HeadHelper.setNewAvatar(holder.getView<View>(cn.syvefen.android.component.chat.R.id.img_head) as RingAvatarView, avatarName, avatarColor)
            holder.setText(cn.syvefen.android.component.chat.R.id.tvName, name)
        } else {
            HeadHelper.setNewAvatar(holder.getView<View>(cn.syvefen.android.component.chat.R.id.img_head) as RingAvatarView, null, null)
            holder.setText(cn.syvefen.android.component.chat.R.id.tvName, name)
        }

        holder.setText(cn.syvefen.android.component.chat.R.id.timeTv, DateUtils.getTimestampString(Date(message.localTime)))
        // Created once, wrapping the descTv of the first row bound, and then reused for every
        // later row.
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = EmojiTextWatcher(holder.getView(cn.syvefen.android.component.chat.R.id.descTv))
        }
        val descTextView: TextView = holder.getView(cn.syvefen.android.component.chat.R.id.descTv)
        // Newlines become spaces so the measured width and the match index refer to the
        // single-line string that is shown.
        var showText = message.groupMsg.text.replace("\n", " ")
        // A null or empty search string matches at index 0. A term that does not occur gives -1.
        var searchIndex = showText.indexOf(searchStr ?: "", ignoreCase = true, startIndex = 0)
        val totalLength = showText.length
        var searchTextColor = if (isNightMode)"#20A6AF" else  "#25D4D0"
        // When the text fits, it is shown whole. Otherwise it is cut from a point before the
        // match.
        if (descTextViewWidth <= descTextView.paint.measureText(showText)) {
            try {
                // If at least 10 characters run from the match to the end, the cut starts 10
                // characters before the match. Otherwise the last 20 characters are kept; for
                // example, length 30 with a match at 25 gives difference 5 and substring(10). A
                // negative start, from a match near the front or a -1 index, makes substring
                // throw. The catch then logs the values and leaves showText uncut.
                val difference = totalLength - searchIndex
                if (difference >= 10) {
                    showText = "..." + showText.substring(searchIndex - 10)
                } else {
                    showText = "..." + showText.substring(searchIndex - 20 + difference)
                }
            } catch (e: Exception) {
                SLogApi.e("dev01,showText", "difference-->${totalLength - searchIndex}  totalLength->${totalLength}  searchIndex-->${searchIndex}   showText-->${showText}")
            }
        }
        // The term is lowercased with Locale.ROOT before it is handed to the highlighter.
        val searchContent = RingSmileUtils.getSearchContent(showText, searchStr?.lowercase(Locale.ROOT), searchTextColor)
        holder.setText(cn.syvefen.android.component.chat.R.id.descTv, RingSmileUtils.getSmiledText(context, searchContent, dp(13)))
        // The rendered text is copied into an editable builder so the watcher can rewrite emoji
        // spans in place, and the result is then set back on the view.
        val editText = SpannableStringBuilder(descTextView.text)
        mEmojiTextWatcher?.afterTextChanged(editText)
        holder.setText(cn.syvefen.android.component.chat.R.id.descTv, editText)
    }

}
