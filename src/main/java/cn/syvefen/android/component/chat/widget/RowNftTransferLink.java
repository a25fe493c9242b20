/*
 * Shows a system line about an NFT transfer. The JsonMsg body is parsed with Gson into
 * NftTransferUpdateMsg, and its status text fills the row's text view.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.NftTransferUpdateMsg;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * nft 转赠
 */
public class RowNftTransferLink extends AbsChatSingleItem<RowNftTransferLink.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> extra) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        if (message.getChatMessage() != null) {
            JsonMsg content = (JsonMsg) message.getChatMessage().getMsgContent();
            // When the chat message is null or its JSON body is empty, the text keeps whatever the
            // view showed before.
            if (!TextUtils.isEmpty(content.content)) {
                NftTransferUpdateMsg nftTransferUpdateMsg = GsonUtils.jsonToEntity(content.content, NftTransferUpdateMsg.class);
                // The text shown comes entirely from getStatusText, so the wording for each
                // transfer state is decided by NftTransferUpdateMsg.
                holder.text.setText(nftTransferUpdateMsg.getStatusText());
            }
        }
    }

    /**
     * Looks up the text, link and head-image views by id from c_ct_view_text_link.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;
        ImageView imgHead;

        ViewHolder(@NonNull View view) {
            super(view);
            text = obtainView(R.id.text);
            text_link = obtainView(R.id.text_link);
            imgHead = obtainView(R.id.img_head);
        }
    }
}
