package com.syvefen.ringgift.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent;
import com.syvefen.ringgift.util.GiftComboHelper;

/**
 * One row of the room's gift combo track: who sent which gift to whom, the gift image and the
 * running "x N" count (drawn in the track's typeface).
 * <p>
 * A received combo slides in showing x1. When more than one hit is to be shown, the end callback
 * then fires with state 1 and the owner calls {@link #restartCombo} to count up to the total;
 * otherwise, and once the count is reached, the row stays for {@link #HOLD_MILLIS} and the
 * callback fires with state 0 so the owner removes it.
 */
public class RoomGiftComboView extends LinearLayout {
    private static final long HOLD_MILLIS = 3000L;
    private static final long SLIDE_IN_MILLIS = 300L;

    private final TextView tvTitle;
    private final TextView tvGiftName;
    private final ImageView ivGift;
    private final TextView tvCount;

    private GiftComboHelper.onAnimationEnd onAnimationEnd;
    private GiftShowInfo showInfo;
    private int shownCount;
    private int targetCount;
    private int step = 1;
    private long interval;
    private boolean ownCombo;

    private final Runnable countTick = new Runnable() {
        @Override
        public void run() {
            shownCount = Math.min(targetCount, shownCount + step);
            showCount();
            if (shownCount < targetCount) {
                postDelayed(this, interval);
            } else if (!ownCombo) {
                postDelayed(endCombo, HOLD_MILLIS);
            }
        }
    };

    private final Runnable endCombo = () -> notifyEnd(0);

    public RoomGiftComboView(Context context, Typeface typeface) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvGiftName = new TextView(context);
        tvGiftName.setSingleLine(true);
        texts.addView(tvTitle);
        texts.addView(tvGiftName);
        ivGift = new ImageView(context);
        int giftSize = (int) (40 * getResources().getDisplayMetrics().density);
        tvCount = new TextView(context);
        if (typeface != null) {
            tvCount.setTypeface(typeface);
        }
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(ivGift, new LayoutParams(giftSize, giftSize));
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnAnimationEnd(GiftComboHelper.onAnimationEnd onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
    }

    /**
     * Shows a combo someone sent in the room, starting at x1.
     */
    public void setReceiveHeadTopMessage(GiftShowInfo info) {
        showInfo = info;
        if (info == null) {
            return;
        }
        String sender = info.sendInfo == null ? "" : info.sendInfo.signature;
        String receiver = info.sendInfo == null ? null : info.sendInfo.receiverName;
        tvTitle.setText(TextUtils.isEmpty(receiver) ? sender : sender + " → " + receiver);
        bindGift(info.xdGift);
        shownCount = 1;
        targetCount = Math.max(1, info.comboCount);
        showCount();
        slideIn(() -> {
            if (targetCount > shownCount) {
                notifyEnd(1);
            } else {
                postDelayed(endCombo, HOLD_MILLIS);
            }
        });
    }

    /**
     * Shows the user's own combo; it stays until its owner removes it.
     */
    public void setSendHeadTopMessage(ChatRoomHeartFeltGiftEvent event) {
        if (event == null) {
            return;
        }
        ownCombo = true;
        tvTitle.setText("");
        bindGift(event.newGiftInfo);
        shownCount = Math.max(1, event.comboCount);
        targetCount = shownCount;
        showCount();
        slideIn(null);
    }

    /**
     * Counts from the shown value up to comboCount, adding step every interval ms.
     */
    public void restartCombo(long interval, int comboCount, int step) {
        removeCallbacks(countTick);
        removeCallbacks(endCombo);
        this.interval = interval;
        this.step = Math.max(1, step);
        targetCount = Math.max(shownCount, comboCount);
        postDelayed(countTick, interval);
    }

    /**
     * Counts the user's own combo on by count, one every interval ms; like the rest of the own
     * combo it stays until its owner removes it.
     */
    public void continueSendCombo(long interval, int count) {
        removeCallbacks(countTick);
        removeCallbacks(endCombo);
        this.interval = interval;
        this.step = 1;
        targetCount = Math.max(targetCount, shownCount) + Math.max(0, count);
        postDelayed(countTick, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(countTick);
        removeCallbacks(endCombo);
    }

    private void bindGift(GiftInfo gift) {
        tvGiftName.setText(gift == null ? "" : gift.commodityName);
        if (gift != null && !TextUtils.isEmpty(gift.commodityUrl)) {
            Glide.with(this).load(gift.commodityUrl).into(ivGift);
        }
    }

    private void showCount() {
        tvCount.setText("x" + shownCount);
    }

    private void slideIn(Runnable end) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(SLIDE_IN_MILLIS);
        startAnimation(animation);
        if (end != null) {
            postDelayed(end, SLIDE_IN_MILLIS);
        }
    }

    private void notifyEnd(int state) {
        if (onAnimationEnd != null) {
            onAnimationEnd.onAnimationEnd(showInfo, this, state);
        }
    }
}
