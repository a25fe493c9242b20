/*
 * Renders a chat row for a relation push card whose data arrives as JSON inside a JsonMsg. bind
 * parses that JSON into a ChatPushBean, then processAnim sets up the star animations and the like
 * tap, and processContent picks one of four card layouts. Per-message state lives outside the
 * holder. The liked and first-dance flags are kept in SKV under msgId plus a suffix, and the
 * sender-side flag is kept in the message's extMap. The like tap records the like, sends a
 * likeInteract request, adds a local prompt message to the conversation and swaps the star
 * animations. Every link goes through startRingRouterByUrl.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.Animator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.IChatUserApi;
import cn.syvefen.android.component.chat.bean.ChatPushBean;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.view.ChatPushTagView;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class RowRelInterfactChatPush extends AbsChatSingleItem<RowRelInterfactChatPush.ViewHolder> {
    private final MultiTransformation transformation;
    private final ImUserBean mToUser;
    private final IChatMsgListener mListener;

    /**
     * Set to true just before the first-entry loop animation starts and back to false when that
     * animation ends.
     */
    boolean first_entry_loop_animation = false;

    public RowRelInterfactChatPush(ImUserBean mToUser, IChatMsgListener listener) {
        this.mToUser = mToUser;
        this.mListener = listener;
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; 8dp is converted to pixels for the device density.
        this.transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(Dp2pxUtils.dip2px(8.0F))
        );
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_layout_row_chat_push;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind, partial or not, redoes the full bind.
        bind(holder, message, position);
    }

    private void bind(@NonNull final ViewHolder holder, final ImMessage message, final int position) {
        // A row with no chat message skips all content setup but still gets the long-click
        // listener below.
        if (message.getChatMessage() != null) {
            // The cast assumes the content is a JsonMsg; any other content type throws
            // ClassCastException here.
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            // With empty JSON no view is touched, so the holder keeps whatever it showed for its
            // previous message.
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                ChatPushBean pushBean = GsonUtils.jsonToEntity(jsonMsg.content, ChatPushBean.class);
                processAnim(pushBean, holder, position, message, jsonMsg.content);
                processTag(pushBean, holder);
                processContent(pushBean, holder, message);
            }
        }
        // The listener is set again on each bind so that it captures this bind's message and
        // position.
        holder.ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onBubbleLongClick(v, message, position);
                }
                // Returning false leaves the long press unconsumed, so the view's click listener
                // can still fire when the finger lifts.
                return false;
            }
        });
    }

    private void processTag(ChatPushBean data, ViewHolder holder) {
    }

    private boolean hasInitAnimDance(ImMessage message) {
        // Key is msgId plus "hasInitAnim", e.g. msgId "m1" reads "m1hasInitAnim"; an absent key
        // reads as false.
        return SKV.single().getBoolean(message.msgId + "hasInitAnim", false);
    }

    private boolean getLiked(ImMessage message) {
        return SKV.single().getBoolean(message.msgId + "liked", false);
    }

    /**
     * Used on the sending side: the first call sets the extMap flag, saves the message through its
     * conversation and returns false, and later calls find "true" and return true. A missing
     * conversation for message.from is created first so updateMessage has a target.
     */
    private boolean hasInitAnimEmojiScreen(ImMessage message) {
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(message.from) == null ? ImManager.getInstance().getChatManager().createConversation(0, message.from, true, "IncreasePush")
                : ImManager.getInstance().getChatManager().getConversation(message.from);
        ChatMessage chatMessage = message.getChatMessage();
        // extMap must be non-null; a null map throws here.
        String hasInit = chatMessage.extMap.get("hasInitAnimEmojiScreen");
        if (!"true".equals(hasInit)) {
            chatMessage.extMap.put("hasInitAnimEmojiScreen", "true");
            conversation.updateMessage(message);
            return false;
        } else {
            return true;
        }
    }

    private void processLiked(ImMessage message) {
        SKV.single().putBoolean(message.msgId + "liked", true);
    }

    private void processAnimInitDance(ImMessage message) {
        SKV.single().putBoolean(message.msgId + "hasInitAnim", true);
    }

    /**
     * Keys are msgId strings, and weak keys let an entry drop once that string is no longer
     * referenced elsewhere.
     */
    private final WeakHashMap<String, Runnable> tokens = new WeakHashMap<>();//message runnable;防止重复触发

    private void processAnim(ChatPushBean data, ViewHolder holder, final int position, final ImMessage message, final String content) {
        // Receiving side shows both stars, and their state depends on the liked and first-dance
        // flags; the sending side only shows the big static star.
        if (data.receiveSide()) {
            holder.lottie_right_bottom.setVisibility(View.VISIBLE);
            holder.lottie_right_top.setVisibility(View.VISIBLE);
            // Once liked, the bottom star stays hidden and the top shows the static big star, so
            // the like tap can't be repeated from this row.
            if (getLiked(message)) {
                holder.lottie_right_bottom.setVisibility(View.GONE);
                holder.lottie_right_top.setImageResource(R.drawable.c_ct_emoji_star_big);
            } else {
                // The dance plays only until its end is recorded in SKV; after that later binds
                // show the static star.
                if (!hasInitAnimDance(message)) {

                    // A runnable still queued from an earlier bind of the same message is
                    // cancelled, so a quick rebind doesn't queue two dances.
                    Runnable oldR = tokens.get(message.msgId);
                    if (oldR != null) {
                        holder.lottie_right_bottom.removeCallbacks(oldR);
                    }
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            holder.lottie_right_bottom.setAnimation("first_entry_loop_animation.zip");
                            // Repeat count 2 means three plays in all, and onAnimationEnd fires
                            // only after the last one.
                            holder.lottie_right_bottom.setRepeatCount(2);
                            holder.lottie_right_bottom.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Listeners are cleared at the end so they don't pile up on
                                    // the view across binds.
                                    holder.lottie_right_bottom.removeAllAnimatorListeners();
                                    first_entry_loop_animation = false;
                                    // The flag is written only when the animation ends, so a dance
                                    // that never reaches its end plays again on the next bind.
                                    processAnimInitDance(message);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            first_entry_loop_animation = true;
                            holder.lottie_right_bottom.playAnimation();
                        }
                    };
                    tokens.put(message.msgId, r);
                    // post defers the animation setup to a later pass of the UI thread's message
                    // queue instead of running it during binding.
                    holder.lottie_right_bottom.post(r);
                } else {
                    holder.lottie_right_bottom.setImageResource(R.drawable.c_ct_emoji_star);
                }
            }
        } else {
            holder.lottie_right_bottom.setVisibility(View.GONE);
            ((ImageView) holder.lottie_right_top).setImageResource(R.drawable.c_ct_emoji_star_big);
            // Marks the message in its extMap so the sender's screen records that the card has
            // been shown; the boolean result isn't used here.
            hasInitAnimEmojiScreen(message);
        }
        //点击底下的
        ViewExtKt.singleClick(holder.lottie_right_bottom, 2000L, (view) -> {
            PlatformUBTRecorder.onClickEvent("relation_card_click", "tuid",message.from,"uid",message.to);

            // The liked flag is written before the request, so the next bind shows the liked state
            // whatever the server returns.
            processLiked(message);
            // The reply is ignored; the like is sent as REL_POLICY together with the card's raw
            // JSON content.
            ApiConstants.APIA.subscribe(ApiConstants.CHAT.service(IChatUserApi.class).likeInteract(mToUser.userIdEcpt, DataCenter.getUserIdEcpt(), "REL_POLICY", content), new RingNetCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {

                }
            });


            // A local-only prompt message is built for the sender and added to their conversation;
            // getConversation(message.from) must not return null here.
            ChatMessage chatMessage = ChatMessage.create(message.from);
            chatMessage.setMsgType(19);
            PromptMsg promptMsg = new PromptMsg("\"已对TA的内容表态\"");
            chatMessage.setMsgContent(promptMsg);
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, message.from);
            ImManager.getInstance().getChatManager().getConversation(message.from).addLocalMessage(imMessage);
            // The bottom star plays its disappear animation once (repeat count 0) and hides itself
            // when that animation ends.
            holder.lottie_right_bottom.setAnimation("click_disappear_animation.zip");
            holder.lottie_right_bottom.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.lottie_right_bottom.removeAllAnimatorListeners();
                    holder.lottie_right_bottom.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            holder.lottie_right_bottom.setRepeatCount(0);
            holder.lottie_right_bottom.playAnimation();

            // The top star's static drawable is cleared so the appear animation isn't drawn over
            // the old image.
            holder.lottie_right_top.setImageDrawable(null);
            holder.lottie_right_top.setAnimation("click_appear_animation.zip");
            holder.lottie_right_top.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.lottie_right_top.removeAllAnimatorListeners();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            holder.lottie_right_top.playAnimation();
            // null satisfies the click lambda's return type.
            return null;
        });
    }

    /**
     * Sets the card click, sets the reply tip, hides all four content sections, then shows one of
     * them. The order decides which wins: left-image or video first, then privacy tags, then top
     * image, and single text otherwise.
     */
    private void processContent(ChatPushBean data, ViewHolder holder, ImMessage message) {
        holder.ll_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PlatformUBTRecorder.onClickEvent("relation_card_moment_click", "tuid",message.from,"uid",message.to);
                startRingRouterByUrl(data.getUrl());
            }
        });
        holder.bottom_tip.setText(data.getReplyText());
        // Sections are hidden first because holders are recycled and may still show the previous
        // card's layout.
        holder.l_img_r_txt.setVisibility(View.GONE);
        holder.top_img_bottom_txt.setVisibility(View.GONE);
        holder.fl_chat_tag.setVisibility(View.GONE);
        holder.single_text.setVisibility(View.GONE);
        // Video cards reuse the left-image layout and add the play icon.
        if (data.leftImgRightText() || data.videoType()) {
            holder.l_img_r_txt.setVisibility(View.VISIBLE);
            holder.line_divider.setVisibility(View.VISIBLE);
            holder.rl_bottom.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getPicUrl()).transform(new GlideRoundTransform(8)).into(holder.left_img);
            holder.right_text.setText(data.getTitle());

            if (data.videoType()) {
                holder.img_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_play.setVisibility(View.GONE);
            }
            holder.img_play.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(data.getUrl())) {
                    startRingRouterByUrl(data.getUrl());
                }
            });
        } else if (data.privacyTag()) {
            holder.line_divider.setVisibility(View.VISIBLE);
            holder.rl_bottom.setVisibility(View.VISIBLE);
            holder.fl_chat_tag.setVisibility(View.VISIBLE);
            String privacyTags = data.getPrivacyTagStr();
            // Walking backwards keeps removals from shifting the indices that are still to be
            // checked.
            for (int i = holder.fl_chat_tag.getChildCount() - 1; i >= 0; i--) {
                if (holder.fl_chat_tag.getChildAt(i) instanceof ChatPushTagView) {
                    holder.fl_chat_tag.removeViewAt(i);
                }
            }
            if (TextUtils.isEmpty(privacyTags)) {
                // Returning here leaves the tag frame visible but empty, and tv_tag_link keeps its
                // previous visibility and text.
                return;
            }
            // For example "a,b" gives two tags; trailing empty strings are dropped by
            // String.split.
            String[] tags = privacyTags.split(",");
            ArrayList<String> tagList = new ArrayList<>();
            for (String tag : tags) {
                tagList.add(tag);
            }
            // addView appends a new tag view on every bind; tag views from an earlier bind were
            // removed above.
            holder.fl_chat_tag.addView(new ChatPushTagView(tagList, context));
            // The link is shown only when both its text and its URL are non-empty.
            if (TextUtils.isEmpty(data.getUrlText()) || TextUtils.isEmpty(data.getUrl())) {
                holder.tv_tag_link.setVisibility(View.GONE);
            } else {
                holder.tv_tag_link.setVisibility(View.VISIBLE);
                holder.tv_tag_link.setText(data.getUrlText());
                holder.tv_tag_link.setOnClickListener(view -> {
                    startRingRouterByUrl(data.getUrl());
                });
            }
        } else if (data.topImgBottomText()) {
            // The top-image layout hides the divider and the bottom bar and shows the reply text
            // inside the section instead.
            holder.rl_bottom.setVisibility(View.GONE);
            holder.line_divider.setVisibility(View.GONE);
            holder.top_img_bottom_txt.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getPicUrl()).transform(new GlideRoundTransform(8)).into(holder.img_top);
            holder.bottom_text.setText(data.getReplyText());
            if (TextUtils.isEmpty(data.getUrlText()) || TextUtils.isEmpty(data.getUrl())) {
                holder.tv_link.setVisibility(View.GONE);
            } else {
                holder.tv_link.setVisibility(View.VISIBLE);
                holder.tv_link.setText(data.getUrlText());
                holder.tv_link.setOnClickListener(view -> {
                    startRingRouterByUrl(data.getUrl());
                });
            }
        } else {
            holder.line_divider.setVisibility(View.VISIBLE);
            holder.rl_bottom.setVisibility(View.VISIBLE);
            holder.single_text.setVisibility(View.VISIBLE);
            holder.single_text.setText(data.getTitle());
        }
    }


    @Override
    public RowRelInterfactChatPush.ViewHolder onCreateViewHolder(View view) {
        return new RowRelInterfactChatPush.ViewHolder(view);
    }

    /**
     * Homepage routes open from the top activity with CLEAR_TOP and SINGLE_TOP, so an existing
     * instance is reused instead of stacked. Any exception, including a null url failing on
     * contains, is printed and swallowed.
     */
    private void startRingRouterByUrl(String url) {
        try {
            if (url.contains("common/homepage")) {
                RingRouter.instance().build(url).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());

            } else {
                RingRouter.instance().build(url).navigate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run after super(itemView) returns, so obtainView can already find the
     * views in itemView.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        RelativeLayout main_container = obtainView(R.id.main_container);
        ViewGroup ll_content = obtainView(R.id.ll_content);
        FrameLayout fl_chat_tag = obtainView(R.id.fl_chat_tag);
        ImageView img_tag = obtainView(R.id.img_tag);
        LottieAnimationView lottie_right_top = obtainView(R.id.lottie_right_top);
        LottieAnimationView lottie_right_bottom = obtainView(R.id.lottie_right_bottom);
        TextView tv_prompt = obtainView(R.id.tv_prompt);
        LinearLayout l_img_r_txt = obtainView(R.id.l_img_r_txt);
        LinearLayout top_img_bottom_txt = obtainView(R.id.top_img_bottom_txt);
        ImageView left_img = obtainView(R.id.left_img);
        ImageView img_top = obtainView(R.id.img_top);
        ImageView img_play = obtainView(R.id.img_play);
        TextView right_text = obtainView(R.id.right_text);
        TextView bottom_text = obtainView(R.id.bottom_text);
        TextView tv_link = obtainView(R.id.tv_link);
        TextView tv_tag_link = obtainView(R.id.tv_tag_link);
        TextView single_text = obtainView(R.id.single_text);
        RelativeLayout rl_bottom = obtainView(R.id.rl_bottom);
        View line_divider = obtainView(R.id.line_divider);
        TextView bottom_tip = obtainView(R.id.bottom_tip);


        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
