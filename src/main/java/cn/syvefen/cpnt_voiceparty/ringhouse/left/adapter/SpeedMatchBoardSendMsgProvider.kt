/*
 * Renders a speed-match message that carries a blackboard snapshot: the blackboard text plus a
 * list of the seats that have content. convert reads the blackboardMsg JSON from the ext map and
 * parses it into a BoardTopicModel. When parsing succeeds, it fills tvBlackBoard and a newly built
 * BoardSendMsgAdapter list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardTopicModel
import cn.syvefen.cpnt_voiceparty.ringhouse.match.BoardSendMsgAdapter
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letGone
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView

/**
 * @desc ：极速匹配消息乱入黑板消息
 */
class SpeedMatchBoardSendMsgProvider(dataBus: DataBus) :
    MsgProvider(dataBus) {
    /**
     * Created lazily on the first bind, using that bind's tvBlackBoard, and then kept for every
     * later bind of this provider.
     */
    private var textWatcher: EmojiTextWatcher? = null

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_speed_match_board

    override val itemViewType: Int get() = 33

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val rvBoardList = helper.getView<RecyclerView>(R.id.rvBoardList)
        val tvBlackBoard = helper.getView<EmojiTextView>(R.id.tvBlackBoard)
        if (textWatcher == null) {
            textWatcher =
                EmojiTextWatcher(tvBlackBoard, ScreenUtils.dpToPx(1f).toInt(), 255)
        }
        // The listener is removed before it is added, so a reused view holds it only once.
        tvBlackBoard.removeTextChangedListener(textWatcher)
        tvBlackBoard.addTextChangedListener(textWatcher)

        val boardMsg = message?.extMap?.get("blackboardMsg")
        // A missing value becomes the text "null", which Gson parses to a null model. In that case
        // nothing below runs and the views keep what they showed before.
        val jsonStr = boardMsg.toString()
        var board: BoardTopicModel? = null
        if (!TextUtils.isEmpty(jsonStr)) {
            board = Gson().fromJson(
                jsonStr,
                BoardTopicModel::class.java
            )
        }
        if (board != null) {
            // The list is hidden first, so it stays hidden when seats is null. visibleOrGone below
            // shows it only when the filtered list is not empty.
            rvBoardList.letGone()
            val adapter = BoardSendMsgAdapter()
            rvBoardList.adapter = adapter
            rvBoardList.layoutManager = LinearLayoutManager(context)
            board.seats?.let { seats ->
                val list = seats.filter {
                    !it.content.isNullOrEmpty()
                }
                rvBoardList.visibleOrGone(list.isNotEmpty())
                adapter.setList(list)
            }
            tvBlackBoard.text = board.blackboard
        }
    }
}
