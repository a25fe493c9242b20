/*
 * Renders location messages. The title and address are set, and a static map image is loaded from
 * a URL built around the message's coordinates. Tapping the map or the bubble opens the map screen
 * with the PositionMsg passed as "POI".
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;

import com.bumptech.glide.Glide;

import java.util.List;

public class RowMap extends SimpleRowChatDualLayoutItem {
    /**
     * The URL is built from three fixed fragments with the coordinates between them. With lng
     * 116.4 and lat 39.9, it becomes fragment one + "116.4,39.9" + fragment two + "116.4,39.9" +
     * fragment three. That gives the map centre and the marker, both in lng,lat order.
     */
    private String mapUrlOne = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_MCODE;cn.syvefen.android&center=";
    private String mapUrlTwo = "&width=242&height=150&zoom=15&scale=2&markers=";
    private String mapUrlThree = "&markerStyles=-1,http://img.app.example/interestTest/25437ae1e46583de668e03a127fe25a1_1548747538906.png,-1";

    public RowMap(int viewType, ImUserBean mine, OnRowChatItemClickListener listener) {
        super(viewType, mine, listener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_map;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_map;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage info, int position, List<Object> payloads) {
        // A new ViewHolder wraps the same item view on each bind, so the child views are looked up
        // again every time.
        bind(info, new ViewHolder(holder), position);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage info, int position, List<Object> payloads) {
        bind(info, new ViewHolder(holder), position);
    }

    private void bind(final ImMessage info, final ViewHolder holder, final int position) {
        // Rows whose message type is not 33 return before any view is set, leaving whatever a
        // recycled holder last showed.
        if (info.getChatMessage().getMsgType() != 33) {
            return;
        }

        final PositionMsg item = (PositionMsg) info.getChatMessage().getMsgContent();

        holder.positionTitle.setText(item.title);
        holder.positionAddress.setText(item.address);
        String mapUrl = mapUrlOne + item.lng + "," + item.lat + mapUrlTwo + item.lng + "," + item.lat + mapUrlThree;
        Glide.with(context)
                .load(mapUrl)
                .centerCrop()
                .into(holder.mTextureMap);

        // The outer listener gets the tap first; if it returns true, the default map navigation is
        // skipped.
        holder.mTextureMap.setOnClickListener(v -> {
            if (mListener != null && mListener.onBubbleClick(v, info, position)) return;
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity.
            RingRouter.instance().route("/chat/chatMapActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withSerializable("POI", item)
                    .navigate();
        });
    }


    static class ViewHolder extends EasyViewHolder {
        TextView positionTitle;
        TextView positionAddress;
        ImageView mTextureMap;
        LinearLayout llLoading;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            positionTitle = obtainView(R.id.position_title);
            positionAddress = obtainView(R.id.position_address);
            mTextureMap = obtainView(R.id.mTexturemap);
            llLoading = obtainView(R.id.ll_loading);
        }
    }

    /**
     * The result of super is ignored; this always opens the map screen and reports the tap as
     * handled.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage baseItem, int position) {
        super.onBubbleClick(v, baseItem, position);
        PositionMsg msgContent = (PositionMsg) baseItem.getChatMessage().getMsgContent();
        RingRouter.instance().route("/chat/chatMapActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withSerializable("POI", msgContent)
                .navigate();
        return true;
    }

}
