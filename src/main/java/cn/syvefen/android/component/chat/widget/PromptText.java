/*
 * Binds single-line system prompts in the chat list. It picks the shown text by message type, then
 * toggles a re-edit link. Type 9 chooses among string resources or a custom inToast text. Type 35
 * formats popup_it or pat_it JSON messages into template strings. Any other type shows a
 * PromptMsg's text. Re-edit taps go to the listener given to the constructor.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class PromptText extends AbsChatSingleItem<PromptText.ViewHolder> {
    /**
     * Receives re-edit taps; when it is null, taps do nothing.
     */
    private BubbleClickListener bubbleClickListener;

    public PromptText(BubbleClickListener bubbleClickListener) {
        this.bubbleClickListener = bubbleClickListener;
    }

    private void bind(ImMessage imMessage, ViewHolder viewHolder) {
        PromptMsg promptMsg;

        if (imMessage.getChatMessage().getMsgType() == 9) {
            String message;
            // For type 9 the order of choice is: the goudan string when AIGouDanHandler flags the
            // message, else the inToast trans-ext, else a string picked by whether the sender
            // equals DataCenter.getUserId().
            if (AIGouDanHandler.isGouDanMessage(imMessage)) {
                message = CornerStone.getContext().getResources().getString(R.string.c_ct_you_recall_a_message_goudan);

            } else {
                String inToast = imMessage.getChatMessage().getStringTransExt("inToast");
                if (TextUtils.isEmpty(inToast)) {
                    if (imMessage.getFrom().equals(DataCenter.getUserId())) {
                        inToast = CornerStone.getContext().getResources().getString(R.string.c_ct_you_recall_a_message);
                    } else {
                        inToast = CornerStone.getContext().getResources().getString(R.string.c_ct_other_recall_a_message);
                    }
                }
                message = inToast;
            }

            viewHolder.text.setText(message);
        } else if (imMessage.getChatMessage().getMsgType() == 35) {
            JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            // A type-35 message with null content, or with a messageType that is neither popup_it
            // nor pat_it, leaves the text as an earlier bind set it.
            if (jsonMsg != null) {
                if ("popup_it".equals(jsonMsg.messageType)) {
                    // Status 2 formats its template with the content ext. Any other status uses
                    // the notice ext with a different template.
                    if (imMessage.getMsgStatus() == 2) {
                        String str = (String) jsonMsg.getExt("content");
                        viewHolder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_popup_it_str), str));
                    } else {
                        String str = (String) jsonMsg.getExt("notice");
                        viewHolder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_popup_it_me_str), str));
                    }
                } else if ("pat_it".equals(jsonMsg.messageType)) {
                    if (imMessage.getMsgStatus() == 2) {
                        String str = (String) jsonMsg.getExt("content");
                        viewHolder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_pat_it_str), str));
                    } else {
                        // For pat_it in a status other than 2, an empty content string shows a
                        // fixed string with no formatting.
                        if(TextUtils.isEmpty(jsonMsg.content)){
                            viewHolder.text.setText(CornerStone.getContext().getResources().getString(R.string.c_ct_pat_me_str));
                        }else {
                            String str = (String) jsonMsg.getExt("notice");
                            viewHolder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_pat_it_me_str), str));
                        }

                    }
                }
            }
        } else {
            promptMsg = null;
            // Any other type is cast to PromptMsg. A failed cast is caught and printed, which
            // leaves promptMsg null and the text unchanged.
            try {
                promptMsg = (PromptMsg) imMessage.getChatMessage().getMsgContent();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (promptMsg != null) {
                viewHolder.text.setText(promptMsg.text);
            }
        }

        // The re-edit link shows only when the callType ext equals the string "1". The GONE branch
        // matters because holders are reused across messages.
        if (imMessage.getExt("callType") != null && imMessage.getExt("callType").equals("1")) {
            viewHolder.tvRedit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRedit.setVisibility(View.GONE);
        }
        // The listener is set on every bind so that it captures this bind's message, not the one a
        // recycled holder showed before.
        viewHolder.tvRedit.setOnClickListener(v -> {
            if (bubbleClickListener != null) {
                bubbleClickListener.onReEditClick(viewHolder.tvRedit, imMessage);
            }
        });
    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_withdraw;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder viewHolder, ImMessage imMessage, int i, @NonNull List<Object> list) {
        bind(imMessage, viewHolder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the prompt text and the re-edit link from the withdraw item layout.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView tvRedit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            tvRedit = itemView.findViewById(R.id.tv_redit);
        }
    }

    /**
     * Implemented by the screen to handle the re-edit link; it receives the link view and the
     * message bound to it.
     */
    public interface BubbleClickListener {
        void onReEditClick(View view, ImMessage imMessage);
    }
}
