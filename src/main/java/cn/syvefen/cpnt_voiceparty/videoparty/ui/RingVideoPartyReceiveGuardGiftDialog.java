/*
 * Shows a full-screen, non-cancelable dialog for a received guard gift. It displays the avatar
 * with a guard pendant, a background that can pop in and spin, and an optional gift notice bubble.
 * Callers pass the prop, avatar, animation and notice options through setters, then call show().
 * The first show runs onCreate, which inflates the layout and builds the views from those values.
 * The bubble image is fetched asynchronously and applied only while the dialog is showing.
 * dismiss() clears it and notifies an optional listener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi;
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.talnodor.rxretrofit.HttpSubscriber;

import java.util.Map;

public class RingVideoPartyReceiveGuardGiftDialog extends Dialog {
    Context context;
    private RelativeLayout rlContent;
    private RingAvatarView ivAvatar;
    private boolean isMe;
    /**
     * Must be non-null before the first show, since initView reads its commodityUrl for the
     * pendant and its commodityName for the notice text.
     */
    protected BuyProp guardProp;
    private RelativeLayout rlAll;
    private ImageView ivBg;
    private LottieAnimationView lotBg;
    private ImageView ivAnimBg;
    private RelativeLayout rootLayout;
    private String avatarName;
    private String avatarColor;
    private OnDialogDismissListener onDialogDismissListener;
    /**
     * Chooses in show() between the animated pop-in and a static background.
     */
    private boolean showAnim;
    private boolean showGiftNotice = false;
    private GiftShowInfo giftShowInfo = null;
    private GiftNoticeView noticeGiftView;
    /**
     * The window is configured here because requestWindowFeature has to run before onCreate sets
     * the content view.
     */
    public RingVideoPartyReceiveGuardGiftDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setDialogTheme();
    }

    /**
     * Runs once from onCreate, so avatar, prop and notice values set after the first show do not
     * reach these views.
     */
    private void initView() {
        rlContent = findViewById(R.id.rl_content);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivBg = findViewById(R.id.iv_bg);
        lotBg = findViewById(R.id.lot_bg);
        ivAnimBg = findViewById(R.id.iv_anim_bg);
        rootLayout = findViewById(R.id.rootLayout);
        // Forces the root to the full screen width in pixels, whatever width the layout declares.
        rootLayout.getLayoutParams().width = ScreenUtils.getScreenWidth();
        // The Lottie JSON looks up its image assets in this assets folder.
        lotBg.setImageAssetsFolder("icon_guard_prop/");
        lotBg.setAnimation("lot_guard_prop.json");
        HeadHelper.setNewAvatar(ivAvatar,avatarName,avatarColor);
        HeadHelper.setAvatarGuardianPendant(guardProp.commodityUrl,ivAvatar);
        noticeGiftView = findViewById(R.id.noticeGiftView);
        // The notice text is built only when the notice is enabled and sender info exists. The
        // bubble image request starts first and completes later.
        if (showGiftNotice && giftShowInfo != null && giftShowInfo.sendInfo != null) {
            //设置气泡

            getBubbleBackground();

            // A missing or non-positive combo count is shown as 1.
            int comboCount = giftShowInfo.comboCount > 0 ? giftShowInfo.comboCount : 1;

            String senderId = giftShowInfo.sendInfo.userId;//发送人ID
            String senderName = "";

            String receiverId = giftShowInfo.sendInfo.receiverUserId;//接送人ID
            String receiverName = "";

            // Either party is labelled 我 when their id matches the current user's id. Otherwise
            // the sender's signature or the receiver's name is shown.
            if(senderId.equals(DataCenter.getUserId())){
                senderName = "我";
            }else{
                senderName = giftShowInfo.sendInfo.signature;
            }

            if(receiverId.equals(DataCenter.getUserId())){
                receiverName = "我";
            }else{
                receiverName = giftShowInfo.sendInfo.receiverName;
            }

            noticeGiftView.setContent(null,
                    senderName,
                    String.valueOf(comboCount),
                    receiverName,
                    comboCount,
                    guardProp.commodityName, false, null);
        }

        rlAll = findViewById(R.id.rl_all);
        // Tapping rl_all closes the dialog, since back presses and outside touches are blocked in
        // onCreate.
        rlAll.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

    }

    /**
     * Applies a remote image as the notice bubble's background, or hides the bubble when the URL
     * is empty. Nothing happens if the hosting activity has already finished.
     */
    private void createTipsBg(String url) {
        if (GlideUtils.isActivityFinished(getContext()))
            return;
        if (!TextUtils.isEmpty(url) && url.length() > 0) {
            // The image bypasses Glide's memory cache and goes to a CustomTarget, which sets it
            // directly as the bubble background once ready.
            Glide.with(getContext())
                    .asDrawable()
                    .skipMemoryCache(true)
                    .load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (noticeGiftView != null) {
                        noticeGiftView.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            noticeGiftView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取气泡背景
     */
    @SuppressLint("CheckResult")
    private void getBubbleBackground() {
        // Requests the bubble background map. Its img entry reaches createTipsBg only when
        // non-empty and while the dialog is still showing, so a response arriving after dismiss is
        // dropped. Errors go to the base callback.
        ChatRoomApi.INSTANCE
                .getBubbleBackground()
                .subscribe(HttpSubscriber.create(new RingNetCallback<Map<String, String>>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(Map<String, String> map) {
                        if (map != null && map.size() > 0) {
                            String bg = map.get("img");
                            if (!TextUtils.isEmpty(bg)) {
                                if (noticeGiftView != null) {
                                    if(isShowing()){
                                        createTipsBg(bg);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    public void setDismissListener(OnDialogDismissListener dialogDismissListener) {
        this.onDialogDismissListener = dialogDismissListener;
    }

    public void setGuardProp(BuyProp guardProp) {
        this.guardProp = guardProp;
    }

    public void setAvatarData(String avatarName, String avatarColor) {
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * The notice text is built from these only on the first show, but later calls still change the
     * visibility that show() chooses.
     */
    public void setShowGiftNotice(boolean show, GiftShowInfo giftShowInfo) {
        this.showGiftNotice = show;
        this.giftShowInfo = giftShowInfo;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    /**
     * Called by the first show(). It inflates the layout, blocks cancelling by back press and
     * outside touch, then builds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_vp_dialog_receive_avatar_gift_video_party);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * Makes the window full screen and centered, with a transparent background and dimming behind.
     * Decor padding is removed so MATCH_PARENT reaches the edges.
     */
    private void setDialogTheme() {
        // 这些必须加载dialog show()之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置window背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // Off the main thread the call is logged as a client error but still proceeds.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001,"ReceiveGuardGiftChatRoomDialog show on wrong thread: " + Thread.currentThread().getName());
        }
        // super.show() must come first, because on the first show it triggers onCreate, which
        // creates lotBg and noticeGiftView used below.
        super.show();
        if (showAnim) {
            enlargeAnim();
        } else {
            // Without the pop-in, the Lottie view is hidden and the static background is shown
            // instead.
            lotBg.setVisibility(View.GONE);
            ivAnimBg.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the notice's space in the layout.
        noticeGiftView.setVisibility(showGiftNotice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        // Returns early when not showing, so repeated dismiss calls notify the listener at most
        // once per show.
        if (!isShowing()) {
            return;
        }

        if(noticeGiftView != null){
            // Drops the loaded bubble image so a later show starts without it.
            noticeGiftView.setBackground(null);
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001,"ReceiveGuardGiftChatRoomDialog dismiss on wrong thread: " + Thread.currentThread().getName());
        }

        super.dismiss();
        // The listener fires after the window has been dismissed.
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismiss();
        }
        noticeGiftView.setVisibility(View.INVISIBLE);
    }

    /**
     * Pop-in: scales the content from 0 to 1.15 about its center over 400 ms, then narrowAnim
     * settles it.
     */
    private void enlargeAnim() {
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.15f, 0.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                narrowAnim();
            }
        });
        rlContent.clearAnimation();
        rlContent.setAnimation(scaleAnimation);

        scaleAnimation.start();

    }

    /**
     * Settles the content from 1.15 to 1.0 over 100 ms, then starts the background spin and the
     * Lottie animation together.
     */
    private void narrowAnim() {
        Animation scaleAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rotateAnim();
                lotBg.playAnimation();
            }
        });
        rlContent.clearAnimation();
        rlContent.setAnimation(scaleAnimation);

        scaleAnimation.start();

    }

    /**
     * Spins the background endlessly, one linear full turn every 10 seconds, keeping the final
     * state if it ends.
     */
    private void rotateAnim() {
        //定义旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360f,
                //  指定是相对于图片自身为圆心
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //  设置重复次数,-1表示无限循环
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //  设置动画时长
        rotateAnimation.setDuration(10000);
        //  设置保持动画最后的状态
        rotateAnimation.setFillAfter(true);
        ivBg.clearAnimation();
        ivBg.setAnimation(rotateAnimation);
        //  启动动画
        rotateAnimation.start();
    }

    /**
     * Notified after each dismiss that actually closes a showing dialog.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
