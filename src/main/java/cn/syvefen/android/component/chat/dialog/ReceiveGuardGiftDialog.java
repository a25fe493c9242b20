/*
 * Shows a pop-up for a guard gift, worded as received or as sent depending on isMe. It shows the
 * gift name, the guard period taken from the prop's begin and end times, and an avatar with the
 * gift's pendant drawn on it. Callers set the prop, the avatar data, isMe and showAnim before
 * show(), because the first show() runs onCreate, which builds every view from those fields. With
 * showAnim, the content scales up past full size and settles, and then the background image spins
 * forever while a Lottie background plays. Without showAnim, the Lottie view is hidden and a
 * static background appears instead.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.ringglide.extension.GlideApp;
import com.quarolor.ringglide.transform.BlurTransformation;
import com.syvefen.ringgift.bean.BuyProp;

import java.util.Date;

public class ReceiveGuardGiftDialog extends Dialog {
    private ImageView ivClose;
    /**
     * rootLayout is stretched to the screen width, while rlContent is the part the scale
     * animations move.
     */
    private RelativeLayout rootLayout, rlContent;
    private ImageView ivBg;
    /**
     * A static background shown in place of the Lottie view when show() runs without animation.
     */
    private ImageView ivAnimBg;
    private TextView tvTitle, tvGiftName, tvTip, tvGiftTime;
    private RingAvatarView ivAvatar;
    private LottieAnimationView lotBg;

    Context context;
    /**
     * Must be set before the first show(); initView reads its name, begin and end times, and
     * pendant URL.
     */
    protected BuyProp guardProp;
    private boolean isMe;
    private String avatarName;
    private String avatarColor;
    private boolean showAnim;

    public ReceiveGuardGiftDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setDialogTheme();
    }

    private void enlargeAnim() {
        Animation animation = new ScaleAnimation(0f, 1.15f, 0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                narrowAnim();
            }
        });
        rlContent.clearAnimation();
        rlContent.setAnimation(animation);
        animation.start();
    }


    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        rlContent = findViewById(R.id.rl_content);
        tvGiftName = findViewById(R.id.tv_gift_name);
        tvTip = findViewById(R.id.tv_tip);
        tvGiftTime = findViewById(R.id.tv_gift_time);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivBg = findViewById(R.id.iv_bg);
        lotBg = findViewById(R.id.lot_bg);
        ivAnimBg = findViewById(R.id.iv_anim_bg);
        rootLayout = findViewById(R.id.rootLayout);
        // The width is set on the layout params before the first layout pass, so the root spans
        // the full screen width.
        rootLayout.getLayoutParams().width = ScreenUtils.getScreenWidth();

        // The images folder is set before the JSON so that Lottie resolves the animation's images
        // under that assets folder. It is only loaded here and does not play until narrowAnim
        // ends.
        lotBg.setImageAssetsFolder("icon_guard_prop/");
        lotBg.setAnimation("lot_guard_prop.json");
        tvGiftName.setText(guardProp.commodityName);
        tvTitle.setText(isMe ? "收到TA的守护" : "我送给TA");
        tvTip.setVisibility(isMe ? View.VISIBLE : View.GONE);

        // beginTime and endTime are passed to Date, which reads them as epoch milliseconds, and
        // both are formatted as month-day hour:minute.
        tvGiftTime.setText("守护时间:" + DateUtil.dateMMddHHmm(new Date(guardProp.beginTime)) + "至" + DateUtil.dateMMddHHmm(new Date(guardProp.endTime)));

        // When mask mode is on and isMe is false, the avatar is hidden. It becomes either the
        // target's random mask avatar or the given avatar blurred; otherwise the plain avatar is
        // drawn.
        if (ChatMaskUtil.isMaskFlag(context) && !isMe) {
            MaskTopicDataBean maskTopicDataBean = ChatMaskUtil.getMaskTopicDataBean();
            if (ChatABTestUtils.isMaskRandomAvatar()) {
                // With no mask data, nothing is loaded into the avatar view, but the pendant below
                // is still applied.
                if (maskTopicDataBean != null) {
                    GlideApp.with(context).load(maskTopicDataBean.getTargetMaskAvatar()).into(ivAvatar);
                }
            } else {
                // The blur radius is 24 dp converted to pixels for the current screen density.
                HeadHelper.setNewAvatar(ivAvatar, avatarName, avatarColor, new BlurTransformation(context, Dp2pxUtils.dip2px(24)));
            }
        } else {
            HeadHelper.setUserAvatar(avatarName, avatarColor, ivAvatar);
        }

        // The pendant is loaded in every branch, so each case gets the gift's frame on top of
        // whichever avatar was drawn.
        HeadHelper.loadAvatarPendant(guardProp.commodityUrl, ivAvatar);
        RxUtils.clicks(o -> dismiss(), ivClose);
    }

    private void narrowAnim() {
        Animation animation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rotateAnim();
                // The Lottie background starts together with the endless rotation, so both appear
                // only after the pop-in finishes.
                lotBg.playAnimation();
            }
        });
        rlContent.clearAnimation();
        rlContent.setAnimation(animation);
        animation.start();
    }

    private void rotateAnim() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10 * 1000);
        animation.setFillAfter(true);
        ivBg.clearAnimation();
        ivBg.setAnimation(animation);
        animation.start();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_dialog_receive_avatar_gift);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }


    /**
     * The name comes first in the arguments but is stored second; only the field names matter to
     * initView.
     */
    public void setAvatarData(String avatarName, String avatarColor) {
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
    }

    public void setGuardProp(BuyProp guardProp) {
        this.guardProp = guardProp;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    @Override
    public void show() {
        super.show();
        // lotBg and ivAnimBg exist here because super.show() has already run onCreate on the first
        // call.
        if (showAnim) {
            enlargeAnim();
        } else {
            // Without animation, the unplayed Lottie view is swapped for the static background
            // image.
            lotBg.setVisibility(View.GONE);
            ivAnimBg.setVisibility(View.VISIBLE);
        }
    }

}
