package com.syvefen.ringgift.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.databinding.DialogReceiveAvatarGiftChatroomBinding;

import java.util.Objects;

/**
 * Chat-room dialog that shows a guardian prop on an avatar: to the buyer as a confirmation, and to
 * the receiver with the entrance animation and, when asked, the "who sent what" notice. The setters
 * have to be called before show(), since the views are filled when the dialog is created.
 */
public class ReceiveGuardGiftChatRoomDialog extends Dialog {
    private DialogReceiveAvatarGiftChatroomBinding binding;
    private boolean isReceiver;
    private boolean inChatRoom;
    private BuyProp buyProp;
    private boolean showGiftNotice;
    private GiftShowInfo giftShowInfo;
    private String avatarName;
    private String avatarColor;
    private OnDialogDismissListener onDialogDismissListener;

    public ReceiveGuardGiftChatRoomDialog(@NonNull Context context) {
        super(context);
        setDialogTheme();
    }

    /** The receiver of the prop sees the entrance animation; the buyer sees the prop at once. */
    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    public void setInChatRoom(boolean inChatRoom) {
        this.inChatRoom = inChatRoom;
    }

    public void setBuyProp(BuyProp buyProp) {
        this.buyProp = buyProp;
    }

    /** Whether the notice line is shown, and the gift event it is built from. */
    public void setDataType(boolean showGiftNotice, GiftShowInfo giftShowInfo) {
        this.showGiftNotice = showGiftNotice;
        this.giftShowInfo = giftShowInfo;
    }

    /** The avatar that wears the prop, as the gift event names it. */
    public void setBuyerInfo(String avatarName, String bgColor) {
        this.avatarName = avatarName;
        this.avatarColor = bgColor;
    }

    /** The avatar that wears the prop. */
    public void setAvatar(String avatarName, String avatarColor) {
        this.avatarName = avatarName;
        this.avatarColor = avatarColor;
    }

    public void setDialogDismissListener(OnDialogDismissListener listener) {
        this.onDialogDismissListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogReceiveAvatarGiftChatroomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only a tap (or the close button) closes it: back and outside touches do not.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.rootLayout.getLayoutParams().width = ScreenUtils.getScreenWidth();
        HeadHelper.setNewAvatar(binding.ivAvatar, avatarName, avatarColor);
        if (buyProp != null) {
            HeadHelper.setAvatarGuardianPendant(buyProp.commodityUrl, binding.ivAvatar);
        }
        if (showGiftNotice && giftShowInfo != null && giftShowInfo.sendInfo != null) {
            int comboCount = giftShowInfo.comboCount > 0 ? giftShowInfo.comboCount : 1;
            String senderName = Objects.equals(DataCenter.getUserId(), giftShowInfo.sendInfo.userId)
                    ? "我" : giftShowInfo.sendInfo.signature;
            String receiverName = Objects.equals(DataCenter.getUserId(), giftShowInfo.sendInfo.receiverUserId)
                    ? "我" : giftShowInfo.sendInfo.receiverName;
            binding.noticeGiftView.setContent(null, senderName, String.valueOf(comboCount), receiverName,
                    comboCount, buyProp == null ? "" : buyProp.commodityName, false, null);
        }
        View.OnClickListener close = v -> {
            if (isShowing()) {
                dismiss();
            }
        };
        binding.rootContainer.setOnClickListener(close);
        binding.ivClose.setOnClickListener(close);
        // In the chat room the buyer's confirmation closes by itself; no close button is offered.
        binding.ivClose.setVisibility(inChatRoom && !isReceiver ? View.GONE : View.VISIBLE);
    }

    private void setDialogTheme() {
        // Window features have to be set before the dialog is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // The first show creates the views, so they are touched only after it.
        super.show();
        if (isReceiver) {
            enlargeAnim();
        } else {
            binding.lotBg.setVisibility(View.GONE);
            binding.ivAnimBg.setVisibility(View.VISIBLE);
        }
        binding.noticeGiftView.setVisibility(showGiftNotice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        // The listener fires at most once per show.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismiss();
        }
    }

    /** Scales in to 1.15 over 400 ms, back to 1.0 over 100 ms, then the light turns and plays. */
    private void enlargeAnim() {
        Animation enlarge = new ScaleAnimation(0f, 1.15f, 0f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enlarge.setDuration(400);
        enlarge.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                narrowAnim();
            }
        });
        binding.rlContent.clearAnimation();
        binding.rlContent.startAnimation(enlarge);
    }

    private void narrowAnim() {
        Animation narrow = new ScaleAnimation(1.15f, 1f, 1.15f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        narrow.setDuration(100);
        narrow.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rotateAnim();
                binding.lotBg.playAnimation();
            }
        });
        binding.rlContent.clearAnimation();
        binding.rlContent.startAnimation(narrow);
    }

    private void rotateAnim() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(10000);
        rotate.setFillAfter(true);
        binding.ivBg.clearAnimation();
        binding.ivBg.startAnimation(rotate);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
