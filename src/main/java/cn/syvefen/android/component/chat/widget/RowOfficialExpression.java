/*
 * Renders dice and finger-guess expression messages as a looping animation that settles on a
 * result face. bind serves both sent and received rows. When the message's looked flag is 0, it
 * starts a frame animation and posts a reveal task on the main-thread handler 1200 ms later. That
 * task marks the message looked, writes it back through its conversation and swaps in the result
 * drawable. Messages already looked show the result at once. The tokens map and the image tag,
 * both keyed by message id, keep one pending reveal per message and stop a reveal from drawing
 * into a view reused for another message.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 官方表情
 */
public class RowOfficialExpression extends SimpleRowChatDualLayoutItem {
    /**
     * Dice faces in order, read with number - 1, so number 1 selects dice_1 and number 6 selects
     * dice_6.
     */
    private static final int[] rollDiceIds = {
            R.drawable.dice_1, R.drawable.dice_2,
            R.drawable.dice_3, R.drawable.dice_4,
            R.drawable.dice_5, R.drawable.dice_6};
    /**
     * Read with number - 1: 1 gives cloth, 2 scissor and 3 stone, the reverse of the order the
     * finger animation frames play in.
     */
    public static final int[] fingerIds = {
            R.drawable.finger_cloth,
            R.drawable.finger_scissor,
            R.drawable.finger_stone
    };
    /**
     * Bound to the main looper so the delayed reveal tasks run on the UI thread, where they may
     * change views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps a message id to its queued reveal task, so binding the same message again can cancel
     * the earlier task first.
     */
    private final WeakHashMap<String, Runnable> tokens = new WeakHashMap<>();

    public RowOfficialExpression(int absoluteAdapterPosition, ImUserBean userInfo, OnRowChatItemClickListener listener) {
        super(absoluteAdapterPosition, userInfo, listener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_bigexpression;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_bigexpression;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder, position);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder, position);
    }

    /**
     * Serves both bubble directions; message types other than 13 and 12 get only the tag and no
     * image change.
     */
    private void bind(ImMessage message, EasyViewHolder holder, int position) {
        ImageView imageView = holder.obtainView(R.id.image);
        // The delayed task compares this tag with its own message id to learn whether the view
        // still shows that message after recycling.
        imageView.setTag(R.id.image, message.msgId);
        if (message.getChatMessage().getMsgType() == 13) {
            // Clears the foreground image so the background, which carries the animation or the
            // result face, is what shows.
            imageView.setImageResource(0);
            DiceFingerMsg diceFingerMsg = (DiceFingerMsg) message.getChatMessage().getMsgContent();
            // A looked value of 0 means not yet revealed; once the reveal task sets it to 1, later
            // binds take the else branch and show the result directly.
            if (diceFingerMsg.looked == 0) {
                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.dice_action_1), 100);
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.dice_action_2), 100);
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.dice_action_3), 100);
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.dice_action_4), 100);
                // Four 100 ms frames loop every 400 ms, so about three loops play before the 1200
                // ms reveal.
                animationDrawable.setOneShot(false);
                imageView.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                // Cancels a reveal already queued for this message, so a rebind never leaves two
                // reveals pending.
                Runnable oldRunnable = tokens.get(message.msgId);
                if (oldRunnable != null) {
                    handler.removeCallbacks(oldRunnable);
                }
                Runnable runnable = () -> {
                    try {
                        diceFingerMsg.looked = 1;
                        // Writes the message back with looked = 1 through the conversation of
                        // mToUser, so the animation is not replayed for it.
                        ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                        // Draws the result only if the view still carries this message's tag;
                        // otherwise the view now belongs to another row.
                        if (message.msgId.equals(imageView.getTag(R.id.image))) {
                            // For example, number 4 sets dice_4. An index outside the array throws
                            // into the catch below, which ends the task without removing its
                            // token.
                            imageView.setBackgroundResource(rollDiceIds[diceFingerMsg.number - 1]);
                        }
                        tokens.remove(message.msgId);
                    } catch (Exception ignored) {
                    }
                };
                tokens.put(message.msgId, runnable);
                handler.postDelayed(runnable, 1200);
            } else {
                try {
                    // Already revealed, so the face is shown with no animation; an out-of-range
                    // number is logged and the background stays as it was.
                    imageView.setBackgroundResource(rollDiceIds[diceFingerMsg.number - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.getChatMessage().getMsgType() == 12) {
            imageView.setImageResource(0);
            DiceFingerMsg diceFingerMsg = (DiceFingerMsg) message.getChatMessage().getMsgContent();
            if (diceFingerMsg.looked == 0) {
                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.finger_stone), 100);
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.finger_scissor), 100);
                animationDrawable.addFrame(context.getResources().getDrawable(R.drawable.finger_cloth), 100);
                // Three 100 ms frames loop every 300 ms, giving about four loops before the
                // reveal.
                animationDrawable.setOneShot(false);
                imageView.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                Runnable oldRunnable = tokens.get(message.msgId);
                if (oldRunnable != null) {
                    handler.removeCallbacks(oldRunnable);
                }
                Runnable runnable = () -> {
                    try {
                        diceFingerMsg.looked = 1;
                        ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                        if (message.msgId.equals(imageView.getTag(R.id.image))) {
                            // Uses the fingerIds order, so for example number 3 gives
                            // finger_stone.
                            imageView.setBackgroundResource(fingerIds[diceFingerMsg.number - 1]);
                        }
                        tokens.remove(message.msgId);
                    } catch (Exception ignored) {
                    }
                };
                tokens.put(message.msgId, runnable);
                handler.postDelayed(runnable, 1200);
            } else {
                try {
                    imageView.setBackgroundResource(fingerIds[diceFingerMsg.number - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
