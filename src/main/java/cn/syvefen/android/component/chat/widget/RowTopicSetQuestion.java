/*
 * Renders a chat row that prompts the user to set or change a topic question, picking its text, a
 * "more" label and a trailing arrow from the notice field of the message's JSON content. bindView1
 * passes each bind to bind, which fills the views. The row's click opens the private question list
 * page and logs a click event whose name depends on the same notice value.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * @desc:话题app 设置问题
 */
public class RowTopicSetQuestion extends AbsChatSingleItem<RowTopicSetQuestion.ViewHolder> {

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bind(ImMessage data, ViewHolder h) {
        JsonMsg jsonMsg = null;
        if (data.getChatMessage() != null) {
            // The content is assumed to be a JsonMsg; a null content leaves the row unchanged.
            jsonMsg = (JsonMsg) data.getChatMessage().getMsgContent();
            if (jsonMsg == null) {
                return;
            }
            String text;
            // notice picks the variant. "system" shows a fixed system string and "local" shows the
            // message's own content; anything else, including null, shows the personal string with
            // an arrow.
            if ("system".equals(jsonMsg.notice)) {
                h.tv_more.setVisibility(View.VISIBLE);
                text = CornerStone.getContext().getString(R.string.c_ct_topic_set_question_system);
                // Drawables are cleared here because a recycled view may still carry the arrow set
                // by the personal branch.
                h.tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if ("local".equals(jsonMsg.notice)) {
                h.tv_more.setVisibility(View.VISIBLE);
                text = jsonMsg.content;
                h.tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                h.tv_more.setVisibility(View.GONE);
                text = CornerStone.getContext().getString(R.string.c_ct_topic_set_question_personal);
                h.tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_ct_set_qustion_normal_arrow, 0);
            }
            h.tv_content.setText(text);
            // The click lambda needs an effectively final reference, so the variable is copied.
            JsonMsg finalJsonMsg = jsonMsg;
            h.lin_click.setOnClickListener(view -> {
                RingRouter.instance().build(Const.H5URL.PRIVATE_QUESTION_LIST + "").navigate();
                // Only the "system" variant logs the change event; "local" and every other value
                // log the set event.
                if ("system".equals(finalJsonMsg.notice)) {
                    PlatformUBTRecorder.onClickEvent("ChatDetail_ChangeQuestionClk");
                } else {
                    PlatformUBTRecorder.onClickEvent("ChatDetail_SetQuestionClk");
                }
            });
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_row_set_question;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RowTopicSetQuestion.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tv_content = obtainView(R.id.tv_content);
        TextView tv_more = obtainView(R.id.tv_more);
        LinearLayout lin_click = obtainView(R.id.lin_click);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
