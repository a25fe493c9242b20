/*
 * Draws a single-column prompt row for a JSON message whose type is "gravitational_signature". The
 * row shows the message text plus a "去填写" action. Tapping the action opens the gravity-tag H5 page
 * through the router and records a click event that carries the text. The adapter creates the
 * ViewHolder, which looks up both text views once, and each bind goes through bindView1 into bind.
 * The listener passed to the constructor is only stored.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowContentPromptArrow extends AbsChatSingleItem<RowContentPromptArrow.ViewHolder> {
    private PromptText.BubbleClickListener bubbleClickListener;

    public RowContentPromptArrow(PromptText.BubbleClickListener bubbleClickListener) {
        this.bubbleClickListener = bubbleClickListener;
    }

    private void bind(ImMessage message, ViewHolder holder) {
        // Views are written only for chat type 35 with a matching messageType. For any other
        // message the views keep whatever a recycled row last showed, which assumes the adapter
        // sends only this kind of message here.
        if (message.getChatMessage().getMsgType() == 35) {
            JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
            if (msg != null && "gravitational_signature".equals(msg.messageType)) {
                ViewHolder h = holder;
                h.text.setText(msg.content);

                h.tvRedit.setText("去填写");
                // The click lambda captures this message, so the logged event carries the text of
                // the message that was tapped.
                h.tvRedit.setOnClickListener(l -> {
                    RingRouter.instance().build(Const.H5URL.GRAVITY_TAG).navigate();
                    PlatformUBTRecorder.onClickEvent("attraction_guide_click",  "text", msg.content);
                });
            }
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_chat_content_prompt_arrow;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payLoads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text, tvRedit;

        ViewHolder(@NonNull View view) {
            super(view);
            text = obtainView(R.id.text);
            tvRedit = obtainView(R.id.tv_redit);
        }
    }
}
