/*
 * Binds a chat row showing a drawing-game result. The holder looks up a content container and two
 * text views once. bindView1 clears the container and fills both texts from the first entry of two
 * static string arrays.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 你画我测结果
 */
public class RowDrawGameResult extends AbsChatSingleItem<RowDrawGameResult.ViewHolder> {
    /**
     * The two arrays are read with the same index and hold five entries each.
     */
    public static String[] answerCountDesc = {"你们没有答对题目~", "你们答对了少数的题目~", "你们答对了一半的题目~", "你们答对了多数的题目~", "你们答对了所有的题目~"};
    public static String[] answerCountResult = {"“快去多多了解对方吧”", "“这是成为默契彼此的开始”", "“交流、让TA更懂你吧”", "”你们已经是相互的知己啦“", "”恭喜，默契十分的你们！“"};

    @Override
    protected int getSingleItemLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_row_chat_draw_game_result;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage data, int position, List<Object> payloads) {
        // Clears children a recycled view may still hold from an earlier bind.
        holder.llContent.removeAllViews();
        // The length checks keep index 0 in range if either array is ever emptied. As written, the
        // first pair is shown on every bind.
        if (answerCountDesc.length > 0 && answerCountResult.length > 0) {
            holder.tvRightMany.setText(answerCountDesc[0]);
            holder.tvDes.setText(answerCountResult[0]);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        private LinearLayout llContent;
        private TextView tvRightMany;
        private TextView tvDes;

        /**
         * The lookups run once per holder, so later binds reuse these references instead of
         * searching the view tree again.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.llContent = itemView.findViewById(cn.syvefen.android.component.chat.R.id.ll_content);
            this.tvRightMany = itemView.findViewById(cn.syvefen.android.component.chat.R.id.tv_right_many);
            this.tvDes = itemView.findViewById(cn.syvefen.android.component.chat.R.id.tv_des);
        }
    }
}
