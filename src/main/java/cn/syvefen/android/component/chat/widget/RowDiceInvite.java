/*
 * Shows a dice-game invite chat row, with separate sent and received layouts and no per-row
 * binding, and opens DiceGameActivity when its bubble is tapped. A tap marks the message's
 * clickState extra and stores the message's local time and its "json" extra in fields, which the
 * intent lambdas read. Then it branches on message status. Status 2 targets getFrom and shows a
 * guide dialog once per app version and user, as recorded in SPUtils. Any other status targets
 * getTo. The "type" extra depends on message age and on the clickState or gameAck extras.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.DiceGameActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.util.List;

public class RowDiceInvite extends SimpleRowChatDualLayoutItem {
    /**
     * Kept in a field so the intent lambdas and the guide button's click handler can read it;
     * every tap overwrites it, so the dialog button uses the time from the latest tap on this row
     * object.
     */
    private long sendTime = 0;
    /**
     * Raw "json" extra of the tapped message, forwarded as "list" only when it is non-empty.
     */
    private String dicePointSumLists;

    public RowDiceInvite(int avatarSize, ImUserBean toUser, OnRowChatItemClickListener rowListener) {
        super(avatarSize, toUser, rowListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_chat_received_dice_play;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_dice_play;
    }

    /**
     * Both bind methods are empty, so the rows show only what their layouts contain.
     */
    @Override
    protected void bindReceiveView(ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
    }

    @Override
    protected void bindSendView(SendViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        super.onBubbleClick(v, message, position);
        // The cast assumes the content is a JsonMsg; any other content type throws a
        // ClassCastException here.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // Both extras are read before clickState is set to "1", so these locals hold the state
        // from before this tap. On a first tap clickState is null, so the status-2 branch picks
        // type 3 rather than 4.
        final String gameAck = (String) jsonMsg.getExt("gameAck");
        final String clickState = (String) jsonMsg.getExt("clickState");
        if (!"1".equals(clickState)) {
            jsonMsg.putExt("clickState", "1");
        }
        // A failing cast of the "json" extra is only logged, so the tap still goes on to open the
        // game.
        try {
            sendTime = message.getLocalTime();
            dicePointSumLists = (String) jsonMsg.getExt("json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message.getMsgStatus() == 2) {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_RollDiceLink", "type", "1");
            // The flag key joins the version name, "dice_game" and the value from
            // DataCenter.getUserIdEcpt, so the guide shows again after a version change or for
            // another user.
            if (SPUtils.getBoolean(AppBuildConfig.VERSION_NAME + "dice_game" + DataCenter.getUserIdEcpt(), false)) {
                ActivityUtils.jump(DiceGameActivity.class, (intent) -> {
                    intent.putExtra("toUserId", message.getFrom());
                    // The window is 24 × 3600 × 1000 = 86,400,000 ms. A message 2 hours old gives
                    // type 4 if already clicked, else 3. One 25 hours old gives type 2.
                    if (System.currentTimeMillis() - sendTime < 24 * 3600 * 1000L) {
                        intent.putExtra("type", "1".equals(clickState) ? 4 : 3);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    intent.putExtra("msgId", message.getMsgId());
                    if (!TextUtils.isEmpty(dicePointSumLists)) {
                        intent.putExtra("list", dicePointSumLists);
                    }
                    if (mToUser != null) {
                        intent.putExtra("toUser", mToUser);
                    }
                });
            } else {
                // First time for this version and user: show the guide before entering the game
                SPUtils.put(AppBuildConfig.VERSION_NAME + "dice_game" + DataCenter.getUserIdEcpt(), Boolean.TRUE);
                // The flag is already saved at this point, so with no context this tap opens
                // nothing, and the next tap goes straight to the game without the guide.
                if (context == null) {
                    return true;
                }
                CommonGuideDialog dialog = new CommonGuideDialog(context, cn.syvefen.android.component.chat.R.layout.dialog_dice_guide);
                dialog.setBgTransparent();
                dialog.setConfig((view) -> {
                    view.findViewById(cn.syvefen.android.component.chat.R.id.fl_know).setOnClickListener(clickView -> {
                        ActivityUtils.jump(DiceGameActivity.class, (intent) -> {
                            intent.putExtra("toUserId", message.getFrom());
                            // In the guide path, a recent message always gives type 3, whatever
                            // clickState holds.
                            if (System.currentTimeMillis() - sendTime < 24 * 3600 * 1000L) {
                                intent.putExtra("type", 3);
                            } else {
                                intent.putExtra("type", 2);
                            }
                            intent.putExtra("msgId", message.getMsgId());
                            if (!TextUtils.isEmpty(dicePointSumLists)) {
                                intent.putExtra("list", dicePointSumLists);
                            }
                            if (mToUser != null) {
                                intent.putExtra("toUser", mToUser);
                            }
                        });
                        // The dialog closes only after the jump has been requested.
                        view.dismiss();
                    });
                }, false);
                dialog.show();
            }

        } else {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_RollDiceLink", "type", "0");
            try {
                sendTime = message.getLocalTime();
            } catch (Exception ignored) {
            }
            ActivityUtils.jump(DiceGameActivity.class, (intent) -> {
                // This branch targets the recipient. A recent message gives type 4 when gameAck is
                // "1", otherwise type 1.
                intent.putExtra("toUserId", message.getTo());
                if (System.currentTimeMillis() - sendTime < 24 * 3600 * 1000L) {
                    intent.putExtra("type", "1".equals(gameAck) ? 4 : 1);
                } else {
                    intent.putExtra("type", 2);
                }
                if (!TextUtils.isEmpty(dicePointSumLists)) {
                    intent.putExtra("list", dicePointSumLists);
                }
                intent.putExtra("msgId", message.getMsgId());
                if (mToUser != null) {
                    intent.putExtra("toUser", mToUser);
                }
            });
        }
        // Every path returns true, so the tap counts as handled.
        return true;
    }

    /**
     * Wraps an EasyViewHolder's item view and looks up its tv_name TextView once, when the holder
     * is built.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {

        TextView tvName;


        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            tvName = (TextView) obtainView(R.id.tv_name);
        }


    }
}
