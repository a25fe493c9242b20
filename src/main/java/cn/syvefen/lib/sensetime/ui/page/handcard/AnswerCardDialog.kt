/*
 * Shows a bottom-sheet dialog that lists question cards for the user to pick from. Callers must
 * pass the question list and the click listener through the two setters before the content view is
 * built, because onCreateContentView reads both fields once; later setter calls don't change a
 * list already shown. With no list, or a list whose questions are null, the dialog shows only its
 * title and an empty list view. The sheet is asked to open fully expanded.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_entity.publish.CardQuestionBean
import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jude.easyrecyclerview.EasyRecyclerView

/**
 * 问题卡下拉
 */
class AnswerCardDialog : MateBottomDialogFragment() {
    private var cardQuestionList: CardQuestionList? = null
    private var onItemClickListener: OnItemClickListener? = null;
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.camera_dialog_answer_card, container, false)
        setTitle(R.string.card_select_question)
        cardQuestionList?.questions?.let {
            val adapter = AnswerCardAdapter(R.layout.camera_item_cardanswer_questions, it).apply {
                // The listener reaches the adapter only if one was set, so item clicks are handled
                // entirely by the caller's listener and otherwise do nothing.
                this@AnswerCardDialog.onItemClickListener?.let { listener -> setOnItemClickListener(listener) }
            }
            view.findViewById<EasyRecyclerView>(R.id.list_answercard).apply {
                setLayoutManager(LinearLayoutManager(this@AnswerCardDialog.context))
                setAdapter(adapter)
            }
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dailog = super.onCreateDialog(savedInstanceState)
        //用于展开下拉对话框
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dailog
    }

    fun setCardQuestionList(cardQuestionList: CardQuestionList?) {
        this.cardQuestionList = cardQuestionList
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Binds each question row from the list passed in, showing the question content and its
     * post-count text exactly as stored.
     */
    class AnswerCardAdapter(layoutResId: Int, data: MutableList<CardQuestionBean?>?) :
        BaseQuickAdapter<CardQuestionBean?, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: CardQuestionBean?) {
            holder.setText(R.id.tv_question, item?.content)
            holder.setText(R.id.tv_postCounts, item?.postCount)
        }
    }
}
