package com.syvefen.ringgift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvefen.ringgift.databinding.NoticeGiftViewBinding;

/** The notice line of a received gift: who sent it, to whom, which gift and how many. */
public class NoticeGiftView extends FrameLayout {
    private final NoticeGiftViewBinding binding;

    public NoticeGiftView(Context context) {
        this(context, null);
    }

    public NoticeGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = NoticeGiftViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * senderAvatar and giftUrl are not drawn by this line; count is the combo count as shown, and
     * comboCount hides it when it is 1 or less.
     */
    public void setContent(String senderAvatar, String senderName, String count, String receiverName,
                           int comboCount, String giftName, boolean isSelf, String giftUrl) {
        binding.senderName.setText(senderName);
        binding.appendMessage.setText(TextUtils.isEmpty(receiverName) ? "送出" : "送给 " + receiverName);
        binding.giftName.setText(comboCount > 1 ? giftName + " x" + count : giftName);
    }
}
