/*
 * Shows a game-match chat message the same way in sent and received rows. The message's JSON
 * content is parsed into a GameMatch; its name, account and copy tip fill three text views, and
 * its icon URL is loaded with Glide. Both bind hooks delegate to one private binder, and both
 * sides use the same layout.
 */
package cn.syvefen.android.component.chat.widget;

import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvefen.android.planet.bean.GameMatch;

import java.util.List;

/**
 * 开黑信息
 */
public class RowGameMatch extends SimpleRowChatDualLayoutItem {
    public RowGameMatch(int imType, ImUserBean toUser, OnRowChatItemClickListener listener) {
        super(imType, toUser, listener);
    }

    /**
     * Parses JsonMsg.content with a new Gson on every bind. Each text field passes through
     * nullToEmpty, so a missing field shows as empty text. For example, a null gameNameDesc leaves
     * the name label as just the "一起玩" prefix.
     */
    private void bindView(ViewHolder vh, ImMessage message) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        GameMatch gameMatch = new Gson().fromJson(jsonMsg.content, GameMatch.class);
        TextView gameName = vh.obtainView(R.id.game_name);
        TextView gameNike = vh.obtainView(R.id.game_nike);
        TextView tipCopy = vh.obtainView(R.id.tip_copy);
        gameName.setText("一起玩" + nullToEmpty(gameMatch.gameNameDesc));
        gameNike.setText(nullToEmpty(gameMatch.gameAccount));
        tipCopy.setText(nullToEmpty(gameMatch.copyTip));
        Glide.with(vh.itemView.getContext()).load(gameMatch.gameIconUrl).into(vh.obtainImageView(R.id.logo_game));
    }
    /**
     * Returns "" for null and returns any other string unchanged.
     */
    private String nullToEmpty(String s){
        return s==null?"":s;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        bindView(vh, message);
    }

    @Override
    protected void bindSendView(SendViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        bindView(vh, message);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Sent and received bubbles inflate the same layout, so bindView finds the same view ids
        // on either holder.
        return R.layout.c_ct_item_chat_game_match;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_game_match;
    }
}
