/*
 * Binds a chat bubble for a shared karaoke post, using the same layout for sent and received
 * messages. Both bind callbacks go through bindData. bindData parses the message's string content
 * into a Post, reads song fields from its bizJson, and fills the title, level image, thumbnail and
 * score. Each bind also re-registers the row as a lifecycle observer of the view's context. A
 * bubble tap parses the post again and opens its detail page by id.
 */
package cn.syvefen.android.component.chat.widget

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.cpnt_voiceparty.widget.KTVShareCardView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.StringMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.ringglide.extension.GlideApp
import org.json.JSONObject
import java.util.Locale

class RowKTVShareView(type: Int, imUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) :
        SimpleRowChatDualLayoutItem(type, imUser, listener), LifecycleObserver {

    private fun <VH : ViewHolder> bindData(holder: VH, data: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        // If the context is not a LifecycleOwner, registration is skipped and binding goes on.
        val lifecycleOwner = holder.itemView.context as? LifecycleOwner
        lifecycleOwner?.lifecycle?.apply {
            // Removing before adding leaves one registration with this lifecycle, however many
            // times rows are bound.
            removeObserver(this@RowKTVShareView)
            addObserver(this@RowKTVShareView)
        }
        // Null data gives null here, but content that is not a StringMsg throws
        // ClassCastException.
        val strMsg = data?.chatMessage?.msgContent as StringMsg?
        val post = GsonTool.jsonToEntity(strMsg?.content, Post::class.java)
        // Binding stops with no view updates when parsing fails or bizJson is missing, and
        // malformed bizJson makes JSONObject throw JSONException.
        val bizJson = post?.globalViewModel?.bizJson?:return
        val bizJsonObject = JSONObject(bizJson)
        val imageUrl = bizJsonObject.optString("imageUrl")
        val songName = bizJsonObject.optString("songName")
        // -1 marks a missing score, and the check further down treats any negative value as having
        // no score.
        val singScore = bizJsonObject.optInt("singScore", -1)
        val songLevel = bizJsonObject.optString("singLevel")
        val singerName = bizJsonObject.optString("singerName")
        // For example, signature Ann, singer Foo and song Bar give "Ann唱了一首Foo的《Bar》".
        val songNameText = "${post.signature.formatLength(8)}唱了一首${singerName}的《${songName}》"
        holder.setText(R.id.songName, songNameText)
        val scoreLevelImage = holder.obtainImageView(R.id.score_level_Image)
        val songThumb = holder.obtainImageView(R.id.songThumb)
        val scoreTextTitle = holder.obtainView<TextView>(R.id.score_text_title)
        val scoreTextModel = holder.obtainView<TextView>(R.id.score_text)
        // The font is loaded from assets on every bind, and createFromAsset throws if the file is
        // missing.
        val tf: Typeface = Typeface.createFromAsset(holder.itemView.context.assets, "din-alternate-bold.ttf");
        scoreTextModel.typeface = tf
        if (songLevel.isNullOrEmpty()) {
            holder.setText(R.id.score_level, "评级:-")
            scoreLevelImage.letGone()
        } else {
            holder.setText(R.id.score_level, "评级:")
            // The level is upper-cased with Locale.ROOT, so a level of "a" is looked up as "A"
            // whatever the device locale is.
            GlideApp.with(scoreLevelImage)
                .load(KTVShareCardView.SONG_LEVEL_IMAGE[songLevel.uppercase(Locale.ROOT)])
                .into(scoreLevelImage)
            scoreLevelImage.letVisible()
        }
        GlideApp.with(songThumb).load(imageUrl).into(songThumb)
        // For example, a score of 87 shows "评分:" followed by "87", while the default -1 shows
        // "评分:-" and hides the number.
        if (singScore < 0) {
            SpanUtils.with(scoreTextTitle)
                .append("评分:-")
                .create()
            scoreTextModel.letGone()
        } else {
            SpanUtils.with(scoreTextTitle)
                .append("评分:")
                .create()
            scoreTextModel.text = singScore.toString()
            scoreTextModel.letVisible()
        }

    }

    override fun bindReceiveView(holder: ReceiveViewHolder?, data: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        holder?.let { bindData(it, data, position, payloads) }
    }

    override fun bindSendView(holder: SendViewHolder?, data: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        holder?.let { bindData(it, data, position, payloads) }
    }

    /**
     * Both sides share this layout, so the ids used in bindData resolve in either holder type.
     */
    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_ktv_share_item_for_single_chat
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_ktv_share_item_for_single_chat
    }

    /**
     * Returns true on every path, so the tap is consumed even when the post cannot be parsed.
     */
    override fun onBubbleClick(v: View?, data: ImMessage?, position: Int): Boolean {
        val strMsg = data?.chatMessage?.msgContent as StringMsg?
        val post = GsonTool.jsonToEntity(strMsg?.content, Post::class.java) ?: return true
        RingRouter.instance()
                .build("/post/postDetail")
                .withLong("KEY_POST_ID", post.id)
                .navigate()
        return true
    }


    override fun onBubbleLongClick(v: View?, data: ImMessage?, position: Int): Boolean {
        return super.onBubbleLongClick(v, data, position)
    }

}
