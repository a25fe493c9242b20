/*
 * Draws custom sticker (expression) messages on either side of the chat using one layout for both.
 * Each bind sizes the image view from the width and height carried in the message and then loads
 * the CDN-adjusted URL into it. Tapping the bubble passes the image URL and message to the
 * listener supplied at construction and always reports the click as handled.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.photopicker.utils.ImageLoader;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;

import java.util.List;

public class RowCustomExpression extends SimpleRowChatDualLayoutItem {

    private final RowImage.OnBubbleClickListener onBubbleClickListener;

    /**
     * 48dp in pixels, computed once when the row is constructed rather than on every bind.
     */
    private final int dp48;

    public RowCustomExpression(@Constraint int locateIn, ImUserBean user, OnRowChatItemClickListener mClickListener, RowImage.OnBubbleClickListener onBubbleClickListener) {
        super(locateIn, user, mClickListener);
        this.onBubbleClickListener = onBubbleClickListener;
        dp48 = Dp2pxUtils.dip2px(48f);
    }


    private void bind(ImMessage message, ViewHolder holder) {
        RoundImageView image = holder.obtainView(R.id.image);
        ExpressionMsg msg = (ExpressionMsg) message.getChatMessage().getMsgContent();

        ViewGroup.LayoutParams params = image.getLayoutParams();

        // When either size is missing (zero), the view falls back to a fixed 453-pixel square, and
        // the image is requested at that size too.
        if (msg.imageH == 0  || msg.imageW == 0) {
            params.width = 453;
            params.height = 453;
            image.setLayoutParams(params);
            ImageLoader.displayImage(context, CDNSwitchUtils.preHandleUrl(msg.imageUrl), image, 453, 453);
        } else {
            final int w = msg.imageW;
            final int h = msg.imageH;
            int newW = w;
            int newH = h;

            // scale up so the shorter side reaches 48dp
            if (newW < dp48 || newH < dp48) {
                if (newH < newW) {
                    newW = (int) ((float) (newW * dp48) / newH);
                    newH = dp48;
                } else {
                    newH = (int) ((float) (newH * dp48) / newW);
                    newW = dp48;
                }
            }
            params.width = newW;
            params.height = newH;
            image.setLayoutParams(params);
            // The view uses the scaled size, but the loader is given the original width and height
            // from the message.
            ImageLoader.displayImage(context, CDNSwitchUtils.preHandleUrl(msg.imageUrl), image, msg.imageW, msg.imageH);
        }
    }

    @Override
    protected int getReceiveContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_private_chat_expression;
    }

    @Override
    protected int getSendContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_private_chat_expression;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payLoads) {
        bind(message, holder);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payLoads) {
        bind(message, holder);
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        ExpressionMsg msg = (ExpressionMsg) message.getChatMessage().getMsgContent();
        if (onBubbleClickListener != null && msg != null){
            onBubbleClickListener.onImageBubbleClick(view, msg.imageUrl, message);
        }
        return true;
    }
}
