/*
 * Shows a pop-up for an avatar card gift, worded as received or as sent depending on isMe, with a
 * description built around the card's deductions value. Callers build it, call setAvatarCard,
 * setMe and setShowAnim, then show(). The first show() runs onCreate, which inflates the layout
 * and fills every view from those fields, so the setters must come first. With showAnim set,
 * show() runs a chain: the content scales up past full size, settles back, and then the background
 * image spins without end. Only the close button or the go-to-avatar button dismisses it.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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

import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.ringgift.bean.AvatarCard;

import java.util.HashMap;
import java.util.Map;

public class ReceiveAvatarGiftDialog extends Dialog {
    private ImageView ivClose;
    private RelativeLayout rootLayout;
    private ImageView ivBg;

    private TextView tvTitle;
    private TextView avatarCardDescTv;
    private TextView tvToAvatar;

    Context context;
    private AvatarCard avatarCard;
    /**
     * True when the current user received the card; it picks the title text and decides whether
     * the go-to-avatar button is shown.
     */
    private boolean isMe;
    private boolean showAnim;

    public ReceiveAvatarGiftDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The window setup runs in the constructor because requestWindowFeature has to be called
        // before onCreate calls setContentView.
        setDialogTheme();
    }

    private void enlargeAnim() {
        // Grows from zero to 115% about the view's centre over 400 ms; when it ends, narrowAnim
        // takes the content back down to 100%.
        Animation animation = new ScaleAnimation(0f, 1.15f, 0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                narrowAnim();
            }
        });
        // Clearing first drops any animation still attached, so the new one replaces it instead of
        // competing with it.
        rootLayout.clearAnimation();
        rootLayout.setAnimation(animation);
        animation.start();
    }

    private void initView() {
        avatarCardDescTv = findViewById(R.id.tv_avatar_card_desc);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvToAvatar = findViewById(R.id.tv_to_avatar);
        rootLayout = findViewById(R.id.rl_content);
        ivBg = findViewById(R.id.iv_bg);

        // The go-to-avatar button only appears for a received card; for a sent card the title
        // switches to the sender's wording.
        tvToAvatar.setVisibility(isMe ? View.VISIBLE : View.GONE);
        tvTitle.setText(isMe ? "收到TA赠送的" : "我送给TA的");

        setDescContent();

        RxUtils.clicks(o -> dismiss(), ivClose);
        RxUtils.clicks(o -> {
            dismiss();
            // The order is dismiss, then track the card's itemIdentity, then open the mini program
            // with refer and sex parameters.
            UserEventV2Utils.trackGotoUseAvatarCard(avatarCard.itemIdentity);
            Map<String, String> map = new HashMap<>();
            map.put("refer", "GIFT_CARD_DIALOG");
            // Any gender other than FEMALE, including an unset one, is sent as "1".
            map.put("sex", DataCenter.getUser().gender == Gender.FEMALE ? "0" : "1");
            SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), 4, null, map);
        }, tvToAvatar);

    }

    private void narrowAnim() {
        // Takes the 115% overshoot back to normal size in 100 ms, then hands off to rotateAnim,
        // which spins the background image, not the content.
        Animation animation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rotateAnim();
            }
        });
        rootLayout.clearAnimation();
        rootLayout.setAnimation(animation);
        animation.start();
    }

    private void rotateAnim() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Loops without end at a constant speed of one full turn every 10 seconds, pivoting on the
        // image's centre.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10 * 1000);
        animation.setFillAfter(true);
        ivBg.clearAnimation();
        ivBg.setAnimation(animation);
        animation.start();
    }

    private void setDescContent() {
        // Builds prefix + " " + deductions + " " + suffix at 14/18/14 dp. For example, with a
        // 5-char prefix, deductions 30 and a 4-char suffix: len=5, midLen=9 and lenEnd=13, so
        // [5,9) " 30 " is large and [0,5) and [9,13) are small.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(ViewTools.getResourceStr(R.string.c_ct_im_receive_gift_avatar_card_desc_prefix));
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14, true);
        int len = spanStr.length();
        // With INCLUSIVE_EXCLUSIVE, text appended at a span's end stays outside it, so each size
        // applies only to its own range.
        spanStr.setSpan(sizeSpan1, 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.append(" ");

        spanStr.append(String.valueOf(avatarCard.deductions));

        spanStr.append(" ");
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        int midLen = spanStr.length();
        spanStr.setSpan(sizeSpan2, len, midLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanStr.append(ViewTools.getResourceStr(R.string.c_ct_im_receive_gift_avatar_card_desc_suffix));
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(14, true);
        int lenEnd = spanStr.length();
        spanStr.setSpan(sizeSpan3, midLen, lenEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        avatarCardDescTv.setText(spanStr);
    }



    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The transparent background leaves only the layout's own drawing visible, and
        // FLAG_DIM_BEHIND darkens the screen beneath it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_dialog_receive_gift_new);
        // Neither a touch outside nor the back key closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * Must be non-null before the first show(), because initView reads deductions and the click
     * handler reads itemIdentity.
     */
    public void setAvatarCard(AvatarCard avatarCard) {
        this.avatarCard = avatarCard;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    @Override
    public void show() {
        // On the first call, super.show() runs onCreate, so rootLayout exists before enlargeAnim
        // uses it.
        super.show();
        if (showAnim) {
            enlargeAnim();
        }
    }
}
