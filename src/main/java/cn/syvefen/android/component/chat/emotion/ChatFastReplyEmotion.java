/*
 * Shows a horizontally scrolling row of random emotion images under a chat when the peer's newest
 * message qualifies, so the user can reply with one tap. loadData marks the row as wanted, checks
 * the experiment flag and the last message, then requests 40 emotions and hands them to
 * generateView. dismiss clears that flag and unregisters the hot-area entry, so a response that
 * arrives after dismiss builds nothing. Each cell sends a custom expression message on tap, opens
 * a preview window while long-pressed, and logs exposure, click and long-press analytics. All
 * cells share shouldShow and the single preview-window reference.
 */
package cn.syvefen.android.component.chat.emotion;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.RandomEmojiBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.hotarea.ChatHotAreaManager;
import cn.syvefen.android.component.chat.hotarea.HotAreaComponent;
import cn.syvefen.android.component.chat.hotarea.HotAreaConstants;
import cn.syvefen.android.component.chat.window.ChatFastReplyEmotionWindow;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatFastReplyEmotion {
    /**
     * Dip values are converted to pixels once per instance. SIZE_60 is the image side, SIZE_24 and
     * SIZE_16 are the GIF badge size, and SIZE_6 and SIZE_3 are margins.
     */
    private final int SIZE_60 = Dp2pxUtils.dip2px(60);
    private final int SIZE_24 = Dp2pxUtils.dip2px(24);
    private final int SIZE_16 = Dp2pxUtils.dip2px(16);
    private final int SIZE_8 = Dp2pxUtils.dip2px(8);
    private final int SIZE_6 = Dp2pxUtils.dip2px(6);
    private final int SIZE_3 = Dp2pxUtils.dip2px(3);
    /**
     * This is the preview opened by a long press. At most one exists, because every long press,
     * tap and finger lift releases and nulls the previous one first.
     */
    private ChatFastReplyEmotionWindow chatFastReplyEmotionWindow;
    private Context mContext;
    private BaseConversationFragment baseConversationFragment;
    private ViewGroup mRootView;
    /**
     * loadData sets this to true and dismiss sets it to false. generateView reads it, so a request
     * that answers after dismiss adds no views.
     */
    private boolean shouldShow = false;

    /**
     * With a null fragment every field stays null, and checkNeedLoadData then refuses to load, so
     * the instance does nothing.
     */
    public ChatFastReplyEmotion(BaseConversationFragment baseConversationFragment, ViewGroup parentView) {
        if (baseConversationFragment == null) {
            return;
        }
        mRootView = parentView;
        this.baseConversationFragment = baseConversationFragment;
        mContext = baseConversationFragment.getContext();
    }


    /**
     * shouldShow is cleared even when the root is null or hidden, so a pending loadData response
     * is still cancelled. Only a visible root unregisters the hot-area component under
     * KEY_FAST_REPLY_EMOTION, and the views added by generateView are not removed here.
     */
    public void dismiss() {
        shouldShow = false;
        if (mRootView == null || mRootView.getVisibility() != View.VISIBLE) {
            return;
        }
        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_FAST_REPLY_EMOTION);
    }

    /**
     * The row is marked as wanted before the eligibility check, so shouldShow stays true even when
     * nothing is requested. A null API result is ignored, and anything else goes to generateView,
     * which drops it if dismiss ran in between.
     */
    public void loadData() {
        shouldShow = true;
        if (!checkNeedLoadData()) {
            return;
        }
        ChatApiService.getRandomEmotions(40, new SimpleHttpCallback<ArrayList<RandomEmojiBean>>() {
            @Override
            public void onNext(ArrayList<RandomEmojiBean> data) {
                if (data != null) {
                    generateView(data);
                }
            }
        });
    }

    /**
     * A request is made only when all of these hold: the experiment variant is on, a fragment
     * exists, the conversation's newest message came from toChatUserId, and its type and content
     * qualify.
     */
    private boolean checkNeedLoadData() {

        if (!inAB()) {
            return false;
        }

        if (baseConversationFragment == null) {
            return false;
        }

        String toChatUserId = baseConversationFragment.toChatUserId;
        ImMessage imMessage = baseConversationFragment.conversation.getLastMsg();
        // If there is no last message, or the last one was not sent by the chat peer, the row is
        // not offered.
        if (imMessage == null || !imMessage.getFrom().equals(toChatUserId)) {
            return false;
        }

        if (imMessage.getChatMessage() == null) {
            return false;
        }
        int msgType = imMessage.getChatMessage().getMsgType();

        // These four message types qualify without any content check.
        if (msgType == 2
                || msgType == 5
                || msgType == 4
                || msgType == 32
        ) {
            return true;
        } else if (msgType == 1) {
            TextMsg textMsg = (TextMsg) imMessage.getChatMessage().getMsgContent();
            // Text qualifies only if it is non-empty and no longer than the remote config limit,
            // which defaults to 8. With the default, a 5-character text passes and a 9-character
            // text does not.
            int count = SConfiger.getInt("chat_quick_reply_text_msg_limit", 8);
            if (textMsg != null && !TextUtils.isEmpty(textMsg.text) && textMsg.text.length() <= count) {
                return true;
            }
        } else if (msgType == 35) {
            JsonMsg json = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            // Type 35 JSON messages qualify only when their messageType is exactly gift_notify.
            // Every other type falls through to false.
            if (json != null && "gift_notify".equals(json.messageType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds one tappable cell for a bean and logs its exposure. isFirst drops the left margin, so
     * 6dp gaps appear only between cells.
     */
    private View buildView(RandomEmojiBean bean, boolean isFirst) {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageView = new ImageView(mContext);
        String url = bean.getPackUrl();
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(SIZE_60, SIZE_60);
        if (!isFirst) {
            imageViewLayoutParams.leftMargin = SIZE_6;
        }
        imageView.setLayoutParams(imageViewLayoutParams);

        Glide.with(mContext).load(url).centerCrop().transform(new GlideRoundTransform(6)).into(imageView);
        root.addView(imageView);
        // The GIF badge depends only on the URL suffix, checked all-lowercase or all-uppercase, so
        // a mixed-case suffix gets no badge.
        boolean isGif = url.endsWith(".gif") || url.endsWith(".GIF");
        if (isGif) {
            ImageView gifTag = new ImageView(mContext);
            FrameLayout.LayoutParams layoutParamsGifTage = new FrameLayout.LayoutParams(SIZE_24, SIZE_16);
            layoutParamsGifTage.rightMargin = SIZE_3;
            layoutParamsGifTage.bottomMargin = SIZE_6;
            // The badge sits in the cell's bottom-right corner, 3dp from the right and 6dp from
            // the bottom. It draws above the image because it is added second.
            layoutParamsGifTage.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            gifTag.setImageResource(R.drawable.c_ct_icon_gif);
            gifTag.setLayoutParams(layoutParamsGifTage);
            root.addView(gifTag);
        }
        root.setOnClickListener((v) -> {
            // dismiss runs before the guard, so even a tap that sends nothing clears shouldShow
            // and unregisters the row.
            dismiss();
            if (baseConversationFragment == null || baseConversationFragment.sender == null || bean == null) {
                return;
            }
            if (chatFastReplyEmotionWindow != null) {
                chatFastReplyEmotionWindow.release();
                chatFastReplyEmotionWindow = null;
            }

            // The arguments go in this order: id, the constant 3, height, URL, width. Height and
            // width come from the bean's boxed numbers via intValue.
            baseConversationFragment.sender.sendCustomExpressionMessage(bean.getId(),
                    3,
                    bean.getHeight().intValue(), bean.getPackUrl(), bean.getWidth().intValue()
            );


            // Click analytics carry the peer id, the own user id, and the emotion's id and URL.
            HashMap<String,Object> map = new HashMap<>();
            map.put("tuid", baseConversationFragment.toChatUserId);
            map.put("uid", DataCenter.getUserId());
            map.put("ExpressionID", bean.getId());
            map.put("ExpressionURL", bean.getPackUrl());
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatPage_ReplyExpressionSend", map);

        });
        // Returning true consumes the long press, so Android does not also fire the click
        // listener, and no message is sent when the finger lifts.
        root.setOnLongClickListener(v -> {
            if (baseConversationFragment == null || baseConversationFragment.sender == null || bean == null) {
                return true;
            }

            if (chatFastReplyEmotionWindow != null) {
                chatFastReplyEmotionWindow.release();
                chatFastReplyEmotionWindow = null;
            }

            // The window receives only the URL and is shown anchored to the pressed cell.
            chatFastReplyEmotionWindow = new ChatFastReplyEmotionWindow(mContext, bean.getPackUrl());
            chatFastReplyEmotionWindow.show(v);

            HashMap<String,Object> map = new HashMap<>();
            map.put("uid", DataCenter.getUserId());
            map.put("ExpressionID", bean.getId());
            map.put("ExpressionURL", bean.getPackUrl());
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatPage_ReplyExpressionSendLongPress", map);

            return true;
        });
        // Any lift or cancel releases the preview, so it lasts only while the cell is pressed.
        // Returning false leaves the event unconsumed, which keeps the click and long-click
        // listeners working.
        root.setOnTouchListener((v, event) -> {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    if (chatFastReplyEmotionWindow != null) {
                        chatFastReplyEmotionWindow.release();
                        chatFastReplyEmotionWindow = null;
                    }
                    break;
            }
            return false;
        });



        // Exposure is logged each time a cell is built, so every generateView call logs once per
        // cell, including cells outside the visible scroll area.
        HashMap<String,Object> map = new HashMap<>();
        map.put("tuid", baseConversationFragment.toChatUserId);
        map.put("uid", DataCenter.getUserId());
        map.put("ExpressionID", bean.getId());
        map.put("ExpressionURL", bean.getPackUrl());

        RingAnalyticsV2.getInstance().onEvent("exp", "ChatPage_ReplyExpressionExp", map);
        return root;
    }

    /**
     * removeAllViews runs first, so repeated loads replace the row instead of stacking new rows
     * under the old one.
     */
    private void generateView(ArrayList<RandomEmojiBean> data) {

        if (!shouldShow) {
            return;
        }

        if (ListUtils.isEmpty(data)) {
            return;
        }

        mRootView.removeAllViews();
        mRootView.setBackgroundResource(R.drawable.c_ct_bg_chat_emoji);

        // The row is registered under the same key dismiss removes, before any cell is built. A
        // list whose items are all skipped therefore still registers and shows an empty row on the
        // background.
        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_FAST_REPLY_EMOTION, -1, mRootView));
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // isFirst is cleared only after a cell is built, so skipped entries do not count. For
        // [null, A, B], A gets no left margin and B gets 6dp.
        boolean isFirst = true;
        for (RandomEmojiBean item : data) {
            if (item == null || TextUtils.isEmpty(item.getPackUrl())) {
                continue;
            }
            View imageView = buildView(item, isFirst);
            container.addView(imageView);
            isFirst = false;
        }

        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.addView(container);
        mRootView.addView(horizontalScrollView);
    }

    /**
     * Only the variant string "a" of the experiment read here enables the row; any other variant
     * disables it.
     */
    private boolean inAB() {
        String value = ExpCompact.getValue("211251", String.class);
        return value.equals("a");
    }

}
