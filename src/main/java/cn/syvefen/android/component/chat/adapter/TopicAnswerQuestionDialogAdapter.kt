/*
 * Binds question-dialog rows: tv_answer shows the question name, and tv_question shows the user's
 * answer formatted through c_ct_topic_answer_content, or is gone when there is no answer.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.TextUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList

class TopicAnswerQuestionDialogAdapter(layoutResId: Int, data: ArrayList<TopicAnswerQuestionBean?>?) : BaseQuickAdapter<TopicAnswerQuestionBean?, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TopicAnswerQuestionBean?) {
        if (item != null) {
            holder.setText(R.id.tv_answer,item.questionName)
            // Both branches set visibility because holders are recycled; an empty or null
            // userAnswer hides the line.
            if (!TextUtils.isEmpty(item.userAnswer)){
                holder.setVisible(R.id.tv_question,true)
                holder.setText(R.id.tv_question,String.format(context.getString(R.string.c_ct_topic_answer_content),item.userAnswer))
            }else{
                holder.setGone(R.id.tv_question,true)
            }
        }
    }
}
