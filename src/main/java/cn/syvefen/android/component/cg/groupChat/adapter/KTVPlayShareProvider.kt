/*
 * Binds group chat messages that share a KTV recording into a card. The JSON under the message's
 * bizJson key is parsed into a KtvAudioRecordBean, whose fields fill the caption, cover image,
 * level badge and score. A tap on the container opens the post detail route with the record's
 * postId. Every bind also re-registers the provider as an observer of the hosting context's
 * lifecycle, and sent and received messages use the same layout.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.media.zego.utils.GsonUtils
import cn.syvefen.cpnt_voiceparty.bean.KtvAudioRecordBean
import cn.syvefen.cpnt_voiceparty.widget.KTVShareCardView
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp
import java.util.Locale

class KTVPlayShareProvider : BaseMsgProvider(), LifecycleObserver {
    override val itemViewType: Int = 22

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_ktv_share_provider
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_ktv_share_provider
    }

    private var isPlaying: Boolean? = false
    private var isPause = false
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // The context counts as a lifecycle owner only when it is one; otherwise both registration
        // calls are skipped. Removing before adding leaves the provider registered once, however
        // many rows are bound.
        val activityLifecycle = (helper.itemView.context as? LifecycleOwner)?.lifecycle
        activityLifecycle?.removeObserver(this)
        activityLifecycle?.addObserver(this)
        // Binding stops when the data, the group message or its map is missing, so the row's views
        // keep whatever they last showed.
        val messageData = item.data?.groupMsg?.dataMap ?: return
        val ktvAudioRecordBeanString = messageData["bizJson"]
        val ktvAudioRecordBean = GsonUtils.jsonToEntity(ktvAudioRecordBeanString, KtvAudioRecordBean::class.java)
        val imageUrl = ktvAudioRecordBean?.imageUrl
        val songName = ktvAudioRecordBean?.songName
        // When the bean or its score is null, this gives the text null, which the check below
        // treats like -1, as no score.
        val score = ktvAudioRecordBean?.singScore.toString()
        val scoreLevel = ktvAudioRecordBean?.singLevel
        val singerName = ktvAudioRecordBean?.singerName
        val recordId = ktvAudioRecordBean?.postId
        val signature = formatLength(ktvAudioRecordBean?.signature, 8)
        // Joins the shortened signature, singer and song with fixed text; a null singer or song
        // name appears as null in the caption.
        val s = "$signature\u5531\u4e86\u4e00\u9996" + singerName + "\u7684\u300a" + songName + "\u300b"
        helper.setText(R.id.songName, s)
        val scoreLevelImage = helper.getView<ImageView>(R.id.score_level_Image)
        val songThumb = helper.getView<ImageView>(R.id.songThumb)
        val scoreTextTitle = helper.getView<TextView>(R.id.score_text_title)
        val scoreText = helper.getView<TextView>(R.id.score_text)
        val typeface = Typeface.createFromAsset(helper.itemView.context.assets, "din-alternate-bold.ttf")
        scoreText.typeface = typeface
        if (scoreLevel.isNullOrEmpty()) {
            helper.setText(R.id.score_level, "\u8bc4\u7ea7:-")
            scoreLevelImage.letGone()
        } else {
            helper.setText(R.id.score_level, "\u8bc4\u7ea7:")
            // The level is uppercased with Locale.ROOT before the map lookup, so a value like s
            // finds the S key whatever the device locale.
            GlideApp.with(scoreLevelImage).load(KTVShareCardView.SONG_LEVEL_IMAGE[scoreLevel.uppercase(Locale.ROOT)]).into(scoreLevelImage)
            scoreLevelImage.letVisible()
        }
        GlideApp.with(songThumb).load(imageUrl).into(songThumb)
        // Example: a singScore of 95 shows 95 in the score view, while -1 or a missing bean shows
        // the dash title and hides the score view.
        if (TextUtils.isEmpty(score) || "-1" == score || "null" == score) {
            SpanUtils.with(scoreTextTitle)
                .append("\u8bc4\u5206:-")
                .create()
            scoreText.letGone()
        } else {
            SpanUtils.with(scoreTextTitle)
                .append("\u8bc4\u5206:")
                .create()
            scoreText.text = score
            scoreText.letVisible()
        }
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks are throttled per container view: with the last accepted click at 1000
                // ms, a tap at 1300 (300 ms later) is ignored, while a tap at 1600 navigates and
                // becomes the new reference. Each bind replaces the listener, so it captures the
                // current row's recordId.
                val elapsedRealtime = System.currentTimeMillis()
                if (elapsedRealtime - container.lastClickTime > 500) {
                    container.lastClickTime = elapsedRealtime
                    RingRouter.instance()
                        .build("/post/postDetail")
                        .withLong("KEY_POST_ID", recordId.cast2Long())
                        .navigate()
                }
            }
        })
    }
}
