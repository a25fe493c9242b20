/*
 * Shows a position card inside a chat: it inflates a layout holding a Lottie path animation and a
 * card, fills the card from a TargetChatInfo, and animates the card in or out. setChatInfo stores
 * the info, works out the disconnected flag and only then fills the views, because showHead reads
 * that flag. showPosition keeps a stored boolean per target user: the first time, it unfolds the
 * parent, plays the Lottie and scales the card in 1300 ms later; after that, it retracts the
 * parent and jumps the Lottie to its last frame. The card's size and place are recomputed from the
 * screen width whenever it is shown or hidden.
 */
package cn.syvefen.android.component.chat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.utils.LocationUtil;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.airbnb.lottie.LottieAnimationView;

public class PositionConversationView extends FrameLayout {
    private View rootView;
    private View viewPosCard;
    //心跳或者其他
    private LottieAnimationView mLottieView;
    /**
     * Start scale for both axes of the card's scale-in, so the card grows from nothing.
     */
    private final float val = 0;
    private TargetChatInfo chatInfo;
    private Context mContext;
    private boolean isOut;
    /**
     * Filled only by setLocation; the m-prefixed pair comes from its first two arguments.
     */
    private double mLat, mLon, Lat, Lon;
    private double distance;
    /**
     * Built on the first startAnimator call and reused after that, so its pivot reflects the
     * screen width at that first call.
     */
    private ScaleAnimation animator;
    private int width, height;
    private boolean isMeOut;

    public PositionConversationView(Context context) {
        this(context, null);
    }

    public PositionConversationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionConversationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        // With attachToRoot true, inflate returns this view itself, so later lookups through
        // rootView search this view's inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.c_ct_position_card, this, true);
        mLottieView = rootView.findViewById(R.id.lottie_path_view);
        viewPosCard = rootView.findViewById(R.id.view_card_root);
        ViewGroup rootPosView = rootView.findViewById(R.id.root_pos_view);
        // The card background is swapped only when the experiment value read for this key is 'a';
        // any other value keeps the layout's own background.
        if (ExpCompact.getValue("210202", Character.TYPE).charValue() == 'a') {
            rootPosView.setBackground(context.getDrawable(R.drawable.c_ct_stub_love_position_card_bg));
        }

    }

    public boolean isOut() {
        return isOut;
    }

    public void setChatInfo(TargetChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Must run before showHead, which hides the distance text when isOut is true.
        this.isOut = isDisconnect();
        showHead();
    }

    //卡片位置计算
    private void computeViewCardPos() {
        // On a 1080 px wide screen the card is 723 px wide (1080 × 0.67 = 723.6, truncated) with a
        // 297 px right margin (1080 × 0.275).
        float max = ScreenUtils.getScreenWidth() * 0.67f;
        float margin = ScreenUtils.getScreenWidth() * 0.275f;
        // These params only apply when the card's parent is a ConstraintLayout; height is fixed at
        // 72 dp and the top sits 51 dp below the top of the Lottie view.
        ConstraintLayout.LayoutParams layout_params = new ConstraintLayout.LayoutParams((int) max, Dp2pxUtils.dip2px(72));
        // 0 is ConstraintLayout's parent id, so the card's right edge is tied to its parent's
        // right edge.
        layout_params.rightToRight = 0;
        layout_params.topToTop = R.id.lottie_path_view;
        layout_params.rightMargin = (int) margin;
        layout_params.topMargin = Dp2pxUtils.dip2px(51);
        viewPosCard.setLayoutParams(layout_params);
    }

    /**
     * Longitude comes before latitude in each pair, unlike the field order.
     */
    public void setLocation(double mLon, double mLat, double lon, double lat) {
        this.mLat = mLat;
        this.mLon = mLon;
        this.Lat = lat;
        this.Lon = lon;
    }

    //1 拉开 2 折叠
    public void setState(int state) {
        computeViewCardPos();
        // State 2 fades the card out over 400 ms and sets it GONE when the fade ends; any other
        // value shows it at once at full alpha.
        if (state == 2) {
            viewPosCard.animate()
                    .alpha(0)
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewPosCard.setVisibility(GONE);
                        }
                    })
                    .start();
        } else {
            // Cancelling first stops a running fade; alpha and visibility are set after it, so the
            // card ends up shown even if the fade's end listener runs.
            viewPosCard.animate().cancel();
            viewPosCard.setAlpha(1);
            viewPosCard.setVisibility(VISIBLE);
        }
    }

    /**
     * Null chat info or null target user counts as disconnected, as does a show state of 0 or a
     * position-open status of 0.
     */
    private boolean isDisconnect() {
        if (chatInfo == null) {
            return true;
        }
        if (chatInfo.targetUserInfo == null) {
            return true;
        }
        //判断是否断开连接
        return chatInfo.targetUserInfo.chatInfoShowState == 0 || chatInfo.targetUserInfo.positionOpenStatus == 0;
    }

    private void showHead() {
        if (chatInfo == null) {
            return;
        }
        TextView tv_dis = rootView.findViewById(R.id.tv_dis);
        TextView tv_other_time_info = rootView.findViewById(R.id.tv_other_time_info);

        // A missing target user hides only the distance line; the remaining fields are filled in
        // the other branch.
        if (chatInfo == null || chatInfo.targetUserInfo == null) {
            tv_dis.setVisibility(GONE);
        } else {
            tv_dis.setVisibility(VISIBLE);
            //设置距离部分的文案和文字颜色
            if (!TextUtils.isEmpty(chatInfo.distanceTitle) && !TextUtils.isEmpty(chatInfo.distanceTitlePrefix)) {
                SpannableString str = new SpannableString(chatInfo.distanceTitlePrefix + chatInfo.distanceTitle);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_25d4d0)), chatInfo.distanceTitlePrefix.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_dis.setText(str);
            }
            //相遇时刻
            if (!TextUtils.isEmpty(chatInfo.matchSuccessTimeStr)) {
                tv_other_time_info.setText("相遇时刻" + chatInfo.matchSuccessTimeStr);
            }
            // Overrides the VISIBLE set above when either side is out.
            if (isOut || isMeOut) {
                tv_dis.setVisibility(GONE);
            }
            //对方年代、星座
            TextView tv_other_age_info = rootView.findViewById(R.id.tv_other_age_info);
            if (this.chatInfo !=null && chatInfo.targetUserInfo != null){
                // Shows the age decade, two spaces, then the constellation text that LocationUtil
                // returns for the stored value.
                tv_other_age_info.setText(chatInfo.targetUserInfo.ageDecadeDesc + "  " + LocationUtil.getConstellation(chatInfo.targetUserInfo.constellation));
            }

            RingAvatarView other_avatar = rootView.findViewById(R.id.other_avatar);
            HeadHelper.setNewAvatar(other_avatar, chatInfo.targetUserInfo.avatarName, chatInfo.targetUserInfo.avatarColor);
        }
    }

    public void showPosition(ConversationLoveExtendLayout mRootLayout, TargetChatInfo.LoveBellUserBaseModel targetUserInfo) {
        // The key is made per user id, so each target user gets the full unfold sequence once on
        // this device.
        boolean love_bell_lottie = SPUtils.getBoolean("love_bell_lottie" + targetUserInfo.userId, false);
        //已经执行过了回退
        if (love_bell_lottie) {
            mRootLayout.retract();
            // Progress 1 is the animation's last frame, so the retracted view matches where a full
            // play would have ended.
            mLottieView.setProgress(1);
            invalidate();
        } else {//展开
            mRootLayout.unfold();
            mLottieView.playAnimation();
            // Runs on the main executor 1300 ms later, so the card scales in after the Lottie has
            // been playing for that long.
            LightExecutor.getMAIN_EXECUTOR().execute(this::startAnimator, 1300);
            // Written after the sequence starts, so any later call for this user takes the retract
            // branch.
            SPUtils.put("love_bell_lottie" + targetUserInfo.userId, true);
        }
    }

    public void startAnimator() {
        float max = ScreenUtils.getScreenWidth() * 0.67f;
        if (animator == null) {
            // Scales from 0 to 1 on both axes around an absolute pivot at 0.67 × screen width and
            // 36 dp down, measured from the card's own top-left.
            animator = new ScaleAnimation(val,
                    1, val,
                    1, max, ScreenUtils.dpToPx(36));
        }
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        // The listener is replaced on every call. Its start callback recomputes the layout and
        // makes the card visible, because an earlier fold may have left it GONE with the old
        // params.
        animator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                computeViewCardPos();
                viewPosCard.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewPosCard.startAnimation(animator);
    }
}
