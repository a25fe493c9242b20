/*
 * Renders a chat row with two dice, for both sent and received messages. It reads the two points,
 * a "looked" state, a message id and a JSON list of sum rules from the JsonMsg extras.
 * bindSendView and bindReceiveView each wrap the holder in a ViewHolder and call bind. bind either
 * plays the roll on a main-thread Handler or shows the settled dice at once, depending on
 * "looked". During the roll "looked" moves from "0" to "1" at 1200 ms and to "2" at 2800 ms.
 * Progress is announced through MartianEvent posts (received, reminder, send, scroll to last).
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.event.EventListToLast;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class RowDicePlay extends SimpleRowChatDualLayoutItem {
    /**
     * Indexed by point minus one, so a point of 3 shows dice_3. A point outside 1..6 throws
     * ArrayIndexOutOfBoundsException, which the surrounding try blocks catch.
     */
    private static final int[] rollDiceIds = new int[]{
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6,
    };

    /**
     * Every delayed step in bind, except the 2800 ms save, is posted here with the item view as
     * token, so removeCallbacksAndMessages(itemView) on a rebind drops the pending steps of the
     * earlier bind. The avatar views also get this handler through getAsyncHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RowDicePlay(int chatType, ImUserBean toUser, OnRowChatItemClickListener listener) {
        super(chatType, toUser, listener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_dice_geme_play;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_dice_game_play;
    }


    /**
     * After the base load, visibility follows the view's tag: a null tag hides the avatar and any
     * non-null tag shows it.
     */
    @Override
    protected void loadAvatarView(boolean isCanBurst, ChatAvatarTouchAnimatorView chatAvatarView, String avatarName, String avatarBgColor, String commodityUrl, boolean isBirthday) {
        super.loadAvatarView(isCanBurst, chatAvatarView, avatarName, avatarBgColor, commodityUrl, isBirthday);
        if (chatAvatarView.getTag() == null) {
            chatAvatarView.setVisibility(View.GONE);
        } else {
            chatAvatarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true so the click is consumed without any action.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage data, int position) {
        return true;
    }

    protected void setAvatar(String avatarName, String avatarBgColor, ImageView avatarImage) {
        HeadHelper.setUserAvatar(avatarName, avatarBgColor, avatarImage);
    }


    /**
     * Resets the recycled views, parses the extras, picks the tip rule for the sum, then branches
     * on "looked". It ends by installing avatar touch listeners whose reported ids depend on
     * isReceive.
     */
    private void bind(ImMessage data, final ViewHolder viewHolder, int position) {
        try {
            ((ViewGroup) viewHolder.itemView).setClipChildren(false);
            viewHolder.container.setClipChildren(false);

            // A recycled holder may still show or schedule state from another message, so pending
            // steps are cancelled and the images, tips and dice containers are blanked first.
            handler.removeCallbacksAndMessages(viewHolder.itemView);
            viewHolder.tvTips.setText("");
            viewHolder.imageView.setImageResource(0);
            viewHolder.imgDice2.setImageResource(0);
            viewHolder.llDice2.setVisibility(View.GONE);
            viewHolder.rlDice3.setVisibility(View.GONE);
            JsonMsg jsonMsg = (JsonMsg) data.getChatMessage().getMsgContent();
            // The points arrive as strings. A missing or non-numeric value throws here, and the
            // outer catch ends the bind with the views left in their reset state.
            int point1 = Integer.valueOf((String) jsonMsg.getExt("point"));
            int point2 = Integer.valueOf((String) jsonMsg.getExt("point1"));
            String signer = (String) jsonMsg.getExt("looked");
            String messageId = (String) jsonMsg.getExt("messageId");
            String json = (String) jsonMsg.getExt("json");
            // The anonymous TypeToken subclass keeps the generic List<DicePointSum> type so Gson
            // can build typed elements.
            Type arrayType = new TypeToken<List<DicePointSum>>() {
            }.getType();
            // Starts empty so a missing or unparseable "json" extra leaves no rule and an empty
            // tips text.
            List<DicePointSum> list = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = new Gson().fromJson(json, arrayType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String rule = "";
            // There is no break, so the last matching entry wins. Example: points 2 and 5 give a
            // sum of 7; if entry A lists [7, 11] with rule "x" and a later entry B lists [7] with
            // rule "y", the rule becomes "y".
            for (DicePointSum dicePointSum : list) {
                for (Integer l : dicePointSum.list) {
                    if (point1 + point2 == l) {
                        rule = dicePointSum.rule;

                    }
                }
            }
            if (!TextUtils.isEmpty(rule)) {
                viewHolder.tvTips.setText(rule);
            }
            // The sum is passed to the format string as text, so points 3 and 4 give "7".
            viewHolder.tvSum.setText(MartianApp.getInstance().getString(R.string.c_ct_dice_sum_remind, point1 + point2 + ""));


            // Posted on every bind that carries a message id, including rebinds of an already
            // settled message.
            if (!TextUtils.isEmpty(messageId)) {
                MartianEvent.post(new EventMessage(EventAction.ACTION_DICE_GAME_RECEIVED, messageId));
            }


            // "0" means the roll has not been shown yet, so this branch plays the full sequence:
            // first die 0–1200 ms, second die 1600–2800 ms, final panel at 3800 ms.
            if ("0".equals(signer)) {
                // Only when getMsgStatus() is 2, the parsed rule list is posted as a reminder and
                // a send event follows 7000 ms later. That delay runs through RxUtils rather than
                // the handler, so a rebind does not cancel it.
                if (data.getMsgStatus() == 2) {
                    MartianEvent.post(new EventMessage(EventAction.ACTION_DICE_GAME_REMINDE, list));
                    RxUtils.runOnUiThreadDelay(aBoolean -> {
                        MartianEvent.post(new EventMessage(EventAction.ACTION_DICE_GAME_SEND));
                    }, 7000, TimeUnit.MILLISECONDS);
                }

                // Four 100 ms frames loop every 400 ms until the 1200 ms step replaces the
                // background with the settled face.
                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(context.getResources()
                        .getDrawable(R.drawable.dice_action_1), 100);

                animationDrawable.addFrame(context.getResources()
                        .getDrawable(R.drawable.dice_action_2), 100);

                animationDrawable.addFrame(context.getResources()
                        .getDrawable(R.drawable.dice_action_3), 100);

                animationDrawable.addFrame(context.getResources()
                        .getDrawable(R.drawable.dice_action_4), 100);
                animationDrawable.setOneShot(false);
                viewHolder.imageView.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();


                // First die settles. The "1" written here only changes the in-memory extras, and
                // the list is scrolled to the end so the grown row stays visible.
                handler.postAtTime(() -> {
                    try {
                        jsonMsg.putExt("looked", "1");
                        viewHolder.imageView.setBackgroundResource(rollDiceIds[point1 - 1]);
                        viewHolder.llDice2.setVisibility(View.VISIBLE);
                        // When the status is not 2, the touch view gets the peer and the sender
                        // view gets the current user, both with true. When it is 2, the two users
                        // are swapped and false is passed.
                        if (data.getMsgStatus() != 2) {
                            loadAvatarView(true, viewHolder.chatDiceAvatarTouchAnimatorView, mToUser.avatarName, mToUser.avatarColor, mToUser.commodityUrl, mToUser.isBirthday);
                            loadAvatarView(true, viewHolder.chatDiceAvatarSenderAnimatorView, DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, DataCenter.getUser().commodityUrl, DataCenter.getUser().isBirthday);

                        } else {
                            loadAvatarView(false, viewHolder.chatDiceAvatarTouchAnimatorView, DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, DataCenter.getUser().commodityUrl, DataCenter.getUser().isBirthday);
                            loadAvatarView(false, viewHolder.chatDiceAvatarSenderAnimatorView, mToUser.avatarName, mToUser.avatarColor, mToUser.commodityUrl, mToUser.isBirthday);

                        }

                        MartianEvent.post(new EventListToLast());
                    } catch (Exception e) {

                    }
                }, viewHolder.itemView, SystemClock.uptimeMillis() + 1200);

                // The second die starts tumbling 400 ms after the first one settles.
                handler.postAtTime(() -> {
                    AnimationDrawable animationDrawable1 = new AnimationDrawable();
                    animationDrawable1.addFrame(context.getResources()
                            .getDrawable(R.drawable.dice_action_1), 100);

                    animationDrawable1.addFrame(context.getResources()
                            .getDrawable(R.drawable.dice_action_2), 100);

                    animationDrawable1.addFrame(context.getResources()
                            .getDrawable(R.drawable.dice_action_3), 100);

                    animationDrawable1.addFrame(context.getResources()
                            .getDrawable(R.drawable.dice_action_4), 100);
                    animationDrawable1.setOneShot(false);
                    viewHolder.imgDice2.setBackgroundDrawable(animationDrawable1);
                    animationDrawable1.start();


                    // The second die settles 1200 ms after its tumble starts, which is 2800 ms
                    // after bind.
                    handler.postAtTime(() -> {
                        try {
                            viewHolder.imgDice2.setBackgroundResource(rollDiceIds[point2 - 1]);
                            // Scheduled from inside the settle step, so rlDice3 appears 1000 ms
                            // after the second die settles, 3800 ms after bind.
                            handler.postAtTime(() -> {
                                viewHolder.rlDice3.setVisibility(View.VISIBLE);
                                MartianEvent.post(new EventListToLast());
                            }, viewHolder.itemView, SystemClock.uptimeMillis() + 1000);

                        } catch (Exception e) {

                        }
                    }, viewHolder.itemView, SystemClock.uptimeMillis() + 1200);
                }, viewHolder.itemView, SystemClock.uptimeMillis() + 1600);

                // At 2800 ms "looked" moves to "2" and is saved in the message, so later binds take
                // the static branch instead of animating again. This is not cancelled by a rebind.
                handler.postDelayed(() -> {
                    try {
                        jsonMsg.putExt("looked", "2");
                        // The conversation is found by the user id derived from
                        // mToUser.userIdEcpt. Any exception from the lookup or the update is
                        // swallowed.
                        ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(data);
                    } catch (Exception e) {

                    }
                }, 2800);


            } else if ("1".equals(signer)) {
                try {
                    viewHolder.llDice2.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setBackgroundResource(rollDiceIds[point1 - 1]);
                    viewHolder.imgDice2.setBackgroundResource(rollDiceIds[point2 - 1]);
                    if (data.getMsgStatus() != 2) {
                        loadAvatarView(true, viewHolder.chatDiceAvatarTouchAnimatorView, mToUser.avatarName, mToUser.avatarColor, mToUser.commodityUrl, mToUser.isBirthday);
                        loadAvatarView(true, viewHolder.chatDiceAvatarSenderAnimatorView, DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, DataCenter.getUser().commodityUrl, DataCenter.getUser().isBirthday);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {

                // Any other value, including "2" or a missing extra, shows the complete final
                // state at once, rlDice3 included.
                try {
                    viewHolder.llDice2.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setBackgroundResource(rollDiceIds[point1 - 1]);
                    viewHolder.imgDice2.setBackgroundResource(rollDiceIds[point2 - 1]);
                    viewHolder.rlDice3.setVisibility(View.VISIBLE);
                    if (data.getMsgStatus() != 2) {
                        loadAvatarView(true, viewHolder.chatDiceAvatarTouchAnimatorView, mToUser.avatarName, mToUser.avatarColor, mToUser.commodityUrl, mToUser.isBirthday);
                        loadAvatarView(true, viewHolder.chatDiceAvatarSenderAnimatorView, DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, DataCenter.getUser().commodityUrl, DataCenter.getUser().isBirthday);

                    } else {
                        loadAvatarView(false, viewHolder.chatDiceAvatarTouchAnimatorView, DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, DataCenter.getUser().commodityUrl, DataCenter.getUser().isBirthday);
                        loadAvatarView(false, viewHolder.chatDiceAvatarSenderAnimatorView, mToUser.avatarName, mToUser.avatarColor, mToUser.commodityUrl, mToUser.isBirthday);

                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            // On received rows this view reports the current user's id, otherwise mToUser.userId.
            // bindSendView replaces this listener after bind returns.
            viewHolder.chatDiceAvatarTouchAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
                @Override
                public void avatarStartAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(viewHolder.isReceive ? Long.parseLong(DataCenter.getUserId()) : mToUser.userId, false, false);
                    }
                }

                @Override
                public void avatarAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(viewHolder.isReceive ? Long.parseLong(DataCenter.getUserId()) : mToUser.userId, false, true);
                    }
                }

                @Override
                public void avatarClick(@NotNull View v) {

                    // The admin check reads the current user's signature on received rows and
                    // data.to otherwise. Navigation always opens data.to.
                    String toUserId = viewHolder.isReceive ? DataCenter.getUser().signature : data.to;
                    if ("admin".equals(toUserId)) {
                        return;
                    }
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(data.to))
                            .withString("KEY_SOURCE", "CHAT_DETAIL")
                            .navigate();
                }

                @NotNull
                @Override
                public Handler getAsyncHandler() {
                    return handler;
                }
            });

            // Mirrors the touch-view listener with the roles swapped: on received rows it reports
            // mToUser.userId, otherwise the current user's id.
            viewHolder.chatDiceAvatarSenderAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
                @Override
                public void avatarStartAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(viewHolder.isReceive ? mToUser.userId : Long.parseLong(DataCenter.getUserId()), false, false);
                    }
                }

                @Override
                public void avatarAnimation() {
                    if (mListener != null) {
                        mListener.onAvatarTouchAnimation(viewHolder.isReceive ? mToUser.userId : Long.parseLong(DataCenter.getUserId()), false, true);
                    }
                }

                @Override
                public void avatarClick(@NotNull View v) {
                    String toUserId = viewHolder.isReceive ? data.to : DataCenter.getUser().signature;
                    // The profile to open is built from this numeric id rather than from data.to
                    // or data.from.
                    long userId = viewHolder.isReceive ? mToUser.userId : Long.parseLong(DataCenter.getUserId());
                    if ("admin".equals(toUserId)) {
                        return;
                    }
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId + ""))
                            .withString("KEY_SOURCE", "CHAT_DETAIL")
                            .navigate();
                }

                @NotNull
                @Override
                public Handler getAsyncHandler() {
                    return handler;
                }
            });
        } catch (Exception e) {
            // Any exception raised outside the inner try blocks stops the bind here, possibly
            // after only part of the views were updated.
            e.printStackTrace();
        }

    }

    /**
     * Wraps one dice row. isReceive decides which user each avatar listener set in bind reports
     * and opens.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView imageView = obtainView(R.id.image);

        ImageView imgDice2 = obtainView(R.id.img_dice2);
        View llDice2 = obtainView(R.id.ll_dice_l);
        View rlDice3 = obtainView(R.id.rl_dice3);
        TextView tvTips = obtainView(R.id.tv_tips);
        TextView tvSum = obtainView(R.id.tv_sum);
        ChatAvatarTouchAnimatorView chatDiceAvatarTouchAnimatorView;
        ChatAvatarTouchAnimatorView chatDiceAvatarSenderAnimatorView;

        boolean isReceive;


        ViewHolder(@NonNull EasyViewHolder holder, boolean isReceive) {
            super(holder.itemView);
            this.isReceive = isReceive;
            chatDiceAvatarTouchAnimatorView = obtainView(R.id.chat_dice_avatar);
            chatDiceAvatarSenderAnimatorView = obtainView(R.id.chat_dice_avatar_send);
            // Inside a ConstraintLayout the container loses its side margins and takes the full
            // screen width, so the dice row spans the screen instead of the bubble width.
            if (container.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                containerParams.leftMargin = 0;
                containerParams.rightMargin = 0;
                containerParams.width = ScreenUtils.getScreenWidth();
            }

        }
    }

    /**
     * A fresh ViewHolder is built on every bind. The avatar listeners set below must come after
     * bind, because bind installs its own and these replace them.
     */
    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage data, int position, List<Object> payloads) {
        ViewHolder viewHolder = new ViewHolder(holder, false);
        data.getGroupMsg();
        bind(data, viewHolder, position);
        viewHolder.chatDiceAvatarTouchAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
            @Override
            public void avatarStartAnimation() {
                if (mListener != null) {
                    // On sent rows the touch view always reports the peer and opens data.to,
                    // whatever bind chose.
                    mListener.onAvatarTouchAnimation(mToUser.userId, false, false);
                }
            }

            @Override
            public void avatarAnimation() {
                if (mListener != null) {
                    mListener.onAvatarTouchAnimation(mToUser.userId, false, true);
                }
            }

            @Override
            public void avatarClick(@NotNull View v) {

                if ("admin".equals(data.to)) {
                    return;
                }
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(data.to))
                        .withString("KEY_SOURCE", "CHAT_DETAIL")
                        .navigate();
            }

            @NotNull
            @Override
            public Handler getAsyncHandler() {
                return handler;
            }
        });

        viewHolder.chatDiceAvatarSenderAnimatorView.setOnAvatarTouchAnimation(new ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation() {
            @Override
            public void avatarStartAnimation() {
                // The sender view reports the current user and opens data.from.
                if (mListener != null) {
                    mListener.onAvatarTouchAnimation(Long.parseLong(DataCenter.getUserId()), false, false);
                }
            }

            @Override
            public void avatarAnimation() {
                if (mListener != null) {
                    mListener.onAvatarTouchAnimation(Long.parseLong(DataCenter.getUserId()), false, true);
                }
            }

            @Override
            public void avatarClick(@NotNull View v) {
                if ("admin".equals(data.from)) {
                    return;
                }
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(data.from))
                        .withString("KEY_SOURCE", "CHAT_DETAIL")
                        .navigate();
            }

            @NotNull
            @Override
            public Handler getAsyncHandler() {
                return handler;
            }
        });
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage data, int position, List<Object> payloads) {
        // Received rows keep the listeners installed by bind, with isReceive set to true.
        ViewHolder viewHolder = new ViewHolder(holder, true);

        bind(data, viewHolder, position);


    }
}
