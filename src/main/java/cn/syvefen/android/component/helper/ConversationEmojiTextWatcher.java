/*
 * Renders bracketed emoji codes in a chat message TextView as inline image spans. When the text is
 * only known emoji, it switches the view from a normal bubble to a large layout with no
 * background. After setTvContent supplies the TextView and side, each afterTextChanged sizes the
 * view and its bubble from isOnlyRingEmoji. setEmoji then replaces each unspanned [name] with a
 * CenteredImageSpan sized from mIconSize. setBubble stores the bubble name used for the
 * background, and newAfterTextChanged does the same sizing without any background change.
 */
package cn.syvefen.android.component.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.span.CenteredImageSpan;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class ConversationEmojiTextWatcher implements TextWatcher {
    private Context mContext;
    private TextView tvContent;
    /**
     * Icon edge in pixels before the 10 extra pixels added in setEmoji. It starts at the text size
     * and is reset on every text change.
     */
    private int mIconSize;
    private boolean isSend;
    private String bubbleUri;
    private int alpha = 255;
    private int delta;
    public boolean setBackGround = true;
    public View mRootView;
    public boolean isOnlyRingBig = true; // 纯表情消息是否以大图显示


    public ConversationEmojiTextWatcher(TextView textView, int delta) {
        this(textView, null, delta);
    }
    /**
     * Leaves mRootView null, so bubble backgrounds go onto the TextView itself.
     */
    public ConversationEmojiTextWatcher(TextView textView, int delta, boolean setBackGround) {
        mContext = textView.getContext();
        textView.getPaint().getFontMetrics();
        mIconSize = (int) textView.getTextSize();
        this.delta = delta;
        this.setBackGround = setBackGround;
    }

    /**
     * Bubble backgrounds go onto targetView when it is non-null, and setBackGround keeps its
     * default of true.
     */
    public ConversationEmojiTextWatcher(TextView textView, View targetView, int delta) {
        mContext = textView.getContext();
        textView.getPaint().getFontMetrics();
        mIconSize = (int) textView.getTextSize();
        this.mRootView = targetView;
        this.delta = delta;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Screen width minus 150dp. It is the ordinary-text maximum in newAfterTextChanged and the
     * base for quoteMaxWidth.
     */
    private int maxWidth() {
        return MateScreenUtil.INSTANCE.getScreenWidth() - MateScreenUtil.INSTANCE.dp2px(150f);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // tvContent must already be set through setTvContent, since both branches use it. The
        // night-mode preference is reread on every change.
        boolean isNightMode = SPUtils.getBoolean(R.string.sp_night_mode);

        if (isOnlyRingEmoji(s.toString()) && isOnlyRingBig) {
            //单独处理最大宽度
            mIconSize = (int) ScreenUtils.dpToPx(48);
            // Leaves room for four enlarged emoji per row, each drawn 48dp plus 10px wide. At a
            // density of 2 the width is (96 + 10) * 4 + 2 = 426px.
            tvContent.setMaxWidth( ((int) ScreenUtils.dpToPx(48) + 10) * 4 + (int) ScreenUtils.dpToPx(1));
            //去除气泡背景
            tvContent.setBackground(null);
            if (mRootView != null) {
                mRootView.setBackground(null);
            }
            //设置表情行间距
            tvContent.setLineSpacing( (int) ScreenUtils.dpToPx(8),1);
            tvContent.setPadding(0, 0, 0, 0);

        } else {
            mIconSize = (int) tvContent.getTextSize();
            tvContent.setMaxWidth((int) ScreenUtils.dpToPx(225));
            tvContent.setLineSpacing(0 ,1);
            if (setBackGround) {
                if (mRootView == null) {
                    // The bubble is reapplied on every change because the emoji-only branch
                    // removes it.
                    BubbleHelper.setBubble(tvContent, bubbleUri, isSend, isNightMode);
                } else {
                    BubbleHelper.setBubble(mRootView, bubbleUri, isSend, isNightMode);
                }
            }

        }

        setEmoji(s);
    }

    /**
     * 是否是目前使用圆梦的表情包
     */
    public boolean isOnlyRingEmoji(String msg) {
        // Splitting on ']' turns "[smile][cry]" into "[smile" and "[cry". Each piece must start
        // with '[' and name an emoji known to ReflectEmojiManager, so "[smile]hi" fails on "hi".
        // An empty message splits into one empty piece and returns false.
        String[] result = msg.split("]");
        if (result.length > 0) {
            for (String item : result) {
                if (!item.startsWith("[")) {
                    return false;
                } else {
                    String str = item.substring(1);
                    if (!ReflectEmojiManager.Companion.getMInstance().hasEmoji(str)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same sizing as afterTextChanged, but it never sets or restores a bubble background and uses
     * maxWidth() for ordinary text.
     */
    public void newAfterTextChanged(Editable s) {
        if (isOnlyRingEmoji(s.toString()) && isOnlyRingBig) {
            //单独处理最大宽度
            mIconSize = (int) ScreenUtils.dpToPx(48);
            tvContent.setMaxWidth( ((int) ScreenUtils.dpToPx(48) + 10) * 4 + (int)ScreenUtils.dpToPx(1));
            //去除气泡背景
            tvContent.setBackground(null);
            //设置表情行间距
            tvContent.setLineSpacing( (int) ScreenUtils.dpToPx(8),1);
            tvContent.setPadding(0, 0, 0, 0);

        } else {
            mIconSize = (int) tvContent.getTextSize();
            tvContent.setMaxWidth(maxWidth());
            tvContent.setLineSpacing( 0,1);
        }
        setEmoji(s);
    }

    /**
     * 8dp narrower than maxWidth().
     */
    public int quoteMaxWidth() {
        return maxWidth() - MateScreenUtil.INSTANCE.dp2px(8f);
    }

    public void setBubble(String bubbleUri) {
        this.bubbleUri = bubbleUri;
    }

    /**
     * Scans once and remembers the latest '[', so "[a[b]" yields the code "b". A ']' with no open
     * '[' is ignored.
     */
    public void setEmoji(Editable s) {
        int startIndex = -1;
        int i;
        for (i = 0; i < s.length(); i++) {
            int flag = s.charAt(i);

            if (flag == '[') {
                startIndex = i;
                continue;
            }
            if (startIndex == -1) {
                continue;
            }
            if (flag == ']') {
                // A position already covered by an ImageSpan is skipped, so calling this again on
                // the same text does not stack spans.
                ImageSpan[] imgSpanArray = s.getSpans(i, i, ImageSpan.class);
                if (imgSpanArray.length == 0) {
                    String word = s.subSequence(startIndex + 1, i).toString();
                    // Spans are only attached when the Editable is a SpannableStringBuilder. Names
                    // with no drawable stay as typed text.
                    if (s instanceof SpannableStringBuilder) {
                        Drawable d = ReflectEmojiManager.Companion.getMInstance().getEmojiDrawable(word);
                        if (d != null) {
                            // The bounds form a square 10px larger than mIconSize. The span covers
                            // the whole code, including both brackets.
                            d.setBounds(0, 0, mIconSize + 10, mIconSize + 10);

                            CenteredImageSpan imageSpan = new CenteredImageSpan(d, delta, alpha);
                            s.setSpan(imageSpan, startIndex, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // The start is reset even when no span was added, so the next code begins fresh.
                startIndex = -1;
            }
        }

    }

    /**
     * Must be called before any text change reaches this watcher. isSend selects the sent
     * (right-hand) bubble.
     */
    public void setTvContent(TextView tvContent, boolean isSend) {
        this.tvContent = tvContent;
        this.isSend = isSend;
    }
}
