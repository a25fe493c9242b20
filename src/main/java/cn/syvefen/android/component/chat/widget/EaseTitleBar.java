/*
 * Inflates a title bar layout and exposes setters that change what its child views show: left and
 * right buttons, the title with compound icons, a follow button, an unread badge, a group count, a
 * do-not-disturb icon and a role label. Two fields set by earlier calls change what later calls
 * draw. userRole 1 hides the follow button, strips the title icons and shows the role label.
 * bubbleStatusDrawable, when set, replaces the edit pencil next to the title. titleTextViewStatus
 * records whether the title is editable, shows a bubble, or is locked by a status text.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

public class EaseTitleBar extends RelativeLayout {
    protected RelativeLayout leftLayout;
    protected ImageView leftImage;
    protected RelativeLayout rightLayout;
    protected ImageView rightImage;
    protected TextView titleView;
    protected TextView iconSpeed;
    private ImageView imgSpeed;
    protected LinearLayout titleLayout;
    protected RingRedDotView newMsg;
    protected ImageView iv_alias;
    protected ImageView iv_vip;
    protected TextView follow;
    private TextView tv_follow_invisible;
    protected TextView tvSpeed;
    private GifImageView gifImageView;
    private RelativeLayout mRelRingMate;
    private final boolean isEditName = true;
    /**
     * These are the values of titleTextViewStatus: EDIT after setTitle draws the pencil (or strips
     * icons for role 1), BUBBLE_SHOW when a bubble drawable is shown instead, and CANT_EDIT while
     * a homepage, voice or input status text fills the title.
     */
    public static final int EDIT = 0;
    public static final int BUBBLE_SHOW = 1;
    public static final int CANT_EDIT = 2;
    private int titleTextViewStatus;

    /**
     * Role code stored by setUserRole and read by setFollowStatus, doFocusAnim and setTitle; it
     * stays 0 until set.
     */
    private int userRole;
    /**
     * Kept so that a later setTitle draws the bubble again instead of the edit pencil; it is null
     * until setUserBubbleStatus is called.
     */
    private Drawable bubbleStatusDrawable;

    // 关注后显示群人数
    private TextView mJoinGroupNum;

    // 免打扰状态
    private ImageView mNotDisturb;

    // 房间角色
    private TextView mTitleLabel;

    public EaseTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * The layout is inflated straight into this view, so findViewById finds its children; all
     * lookups must finish before parseStyle writes into titleView, leftImage, rightImage and
     * titleLayout.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_ease_widget_title_bar, this);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
        titleLayout = (LinearLayout) findViewById(R.id.root);
        newMsg = findViewById(R.id.text_new_message);
        follow = findViewById(R.id.tv_follow);
        iv_alias = findViewById(R.id.iv_alias);
        iv_vip = findViewById(R.id.iv_vip);
        tv_follow_invisible = findViewById(R.id.tv_follow_invisible);
        tvSpeed = findViewById(R.id.tv_speed_rate);
        imgSpeed = findViewById(R.id.img_speed_rate);
        iconSpeed = findViewById(R.id.tv_ringmate_speed);
        gifImageView = findViewById(R.id.gif_ringmate);
        mRelRingMate = findViewById(R.id.rel_ringmate);
        mJoinGroupNum = findViewById(R.id.text_join_group_num);
        mNotDisturb = findViewById(R.id.iv_no_disturb);
        mTitleLabel = findViewById(R.id.title_label);
        parseStyle(context, attrs);
    }

    /**
     * Runs only for bars built from XML. The title is written even when its attribute is absent,
     * which gives empty text. Drawables replace the layout defaults only when given, and the
     * background goes on the inner root layout. recycle must come after the last read.
     */
    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            String title = array.getString(R.styleable.EaseTitleBar_titleBarTitle);
            titleView.setText(title);
            Drawable leftDrawable = array.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage);
            if (leftDrawable != null) {
                leftImage.setImageDrawable(leftDrawable);
            }
            Drawable rightDrawable = array.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage);
            if (rightDrawable != null) {
                rightImage.setImageDrawable(rightDrawable);
            }
            Drawable background = array.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
            if (background != null) {
                titleLayout.setBackgroundDrawable(background);
            }
            array.recycle();
        }
    }

    public TextView getFollowView() {
        return follow;
    }

    public String getFollowText() {
        return follow.getText().toString();
    }

    public void setFollowClickListener(OnClickListener listener) {
        follow.setOnClickListener(listener);
    }

    public void setFollowEnable(boolean enable) {
        follow.setEnabled(enable);
    }

    /**
     * Status 1 shows the c_ct_best_friends text with a left icon, 2dp icon padding and colored
     * text. Statuses 2 and 4 pad their strings with two spaces on each side. Status 3 uses the
     * invite text, and 2 to 4 use white text. Any other status leaves the previous look unchanged.
     * tv_follow_invisible always receives the same text. Role 1 skips the switch and only hides
     * the button with INVISIBLE, which keeps its space.
     */
    public void setFollowStatus(int status) {

        if (userRole == 1) {
            follow.setVisibility(INVISIBLE);
        } else {
            follow.setVisibility(VISIBLE);
            switch (status) {
                case 1:
                    follow.setText(R.string.c_ct_best_friends);
                    tv_follow_invisible.setText(R.string.c_ct_best_friends);
                    follow.setEnabled(true);
                    follow.setBackgroundResource(R.drawable.c_ct_shape_freind);
                    follow.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.c_ct_icon_freind), null, null, null);
                    follow.setCompoundDrawablePadding(Dp2pxUtils.dip2px(2));
                    follow.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                    break;
                case 2:
                    follow.setText("  " + getContext().getResources().getString(R.string.follow_back) + "  ");
                    tv_follow_invisible.setText("  " + getContext().getResources().getString(R.string.follow_back) + "  ");
                    follow.setEnabled(true);
                    follow.setBackgroundResource(R.drawable.shape_follow);
                    follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    follow.setTextColor(Color.WHITE);
                    break;
                case 3:
                    follow.setText(R.string.c_ct_follow_invite_msg);
                    tv_follow_invisible.setText(R.string.c_ct_follow_invite_msg);
                    follow.setEnabled(true);
                    follow.setBackgroundResource(R.drawable.shape_follow);
                    follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    follow.setTextColor(Color.WHITE);
                    break;
                case 4:
                    follow.setText("  " + getContext().getResources().getString(R.string.follow_msg) + "  ");
                    tv_follow_invisible.setText("  " + getContext().getResources().getString(R.string.follow_msg) + "  ");
                    follow.setEnabled(true);
                    follow.setBackgroundResource(R.drawable.shape_follow);
                    follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    follow.setTextColor(Color.WHITE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The button's scale is set to 0, grows to 1.2 at full alpha over 300 ms, and then settles at
     * 1.0 over 200 ms. Role 1 hides it with GONE here, unlike setFollowStatus.
     */
    public void doFocusAnim() {
        if (userRole == 1) {
            follow.setVisibility(GONE);
        } else {
            follow.setVisibility(VISIBLE);
            follow.setScaleX(0f);
            follow.setScaleY(0f);
            follow.animate().scaleY(1.2f).scaleX(1.2f).alpha(1).setDuration(300).setListener(new SimpleAnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    follow.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                }
            });
        }

    }


    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * The work runs 100 ms later on a Handler bound to the calling thread's Looper, so this must
     * be called from a Looper thread. userRole and bubbleStatusDrawable are read when the runnable
     * runs. Each call posts its own runnable, so with two quick calls the last title wins.
     */
    public void setTitle(String title, boolean isAlias) {
        new Handler().postDelayed(() -> {
            titleView.setText(title);
            // The status is reset to EDIT first and only the bubble branch raises it, so a title
            // set after a show*Status call makes the title editable again.
            titleTextViewStatus = EDIT;
            if (userRole == 1) {
                iv_alias.setVisibility(GONE);
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (bubbleStatusDrawable != null) {
                    // The bounds are fixed at 20x20 dp because setCompoundDrawables draws the
                    // drawable with whatever bounds it already has.
                    bubbleStatusDrawable.setBounds(0, 0, (int) ScreenUtils.dpToPx(20), (int) ScreenUtils.dpToPx(20));
                    titleView.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(4));
                    titleView.setCompoundDrawables(null, null, bubbleStatusDrawable, null);
                    titleTextViewStatus = BUBBLE_SHOW;
                    iv_alias.setVisibility(isAlias ? VISIBLE : GONE);
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_ct_icon_conversation_edit, 0);
                    iv_alias.setVisibility(isAlias ? VISIBLE : GONE);
                }
            }
            // Changing a compound drawable changes the title width, so the root is asked to
            // measure again.
            titleLayout.requestLayout();
        }, 100);
    }

    /**
     * The bubble is shown at once and stored for later setTitle calls. bubbleDrawable must not be
     * null, because setBounds is called on it.
     */
    public void setUserBubbleStatus(Drawable bubbleDrawable) {
        bubbleStatusDrawable = bubbleDrawable;
        bubbleStatusDrawable.setBounds(0, 0, (int) ScreenUtils.dpToPx(20), (int) ScreenUtils.dpToPx(20));
        titleView.setCompoundDrawables(null, null, bubbleStatusDrawable, null);
        titleView.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(4));
    }

    /**
     * When titleView is null this returns a single space, not an empty string.
     */
    public String getTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return " ";
    }

    public int getTitleTextViewStatus() {
        return titleTextViewStatus;
    }

    /**
     * A count of 0 or less hides the badge but keeps its space. Counts of 100 and above read
     * "99+": 250 gives "99+" and 42 gives "42". The color argument is a resource id.
     */
    public void setNewMsg(int count) {
        newMsg.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        newMsg.setRedTextColor(R.color.color_s_03);
        String text = count >= 100 ? "99+" : count + "";
        newMsg.setRedText(text);
    }

    /**
     * num must parse as a number, or Float.parseFloat throws NumberFormatException. A value over
     * 99 keeps its digits and gains a plus: "150" gives "150+", while "99" stays "99". The text is
     * updated even when isFollow hides the view.
     */
    public void showJoinGroupNum(String num, boolean isFollow) {
        if (Float.parseFloat(num) > 99){
            mJoinGroupNum.setText(String.format("%s+", num));
        } else {
            mJoinGroupNum.setText(num);
        }
        mJoinGroupNum.setVisibility(isFollow ? VISIBLE : INVISIBLE);
    }


    /**
     * The three show*Status methods follow one pattern. Each locks the title with CANT_EDIT, hides
     * the alias and VIP badges, resets the text color, and swaps the title for a fixed string with
     * a left icon. A later setTitle puts the title back.
     */
    public void showHomePageStatus() {
        titleTextViewStatus = CANT_EDIT;
        iv_alias.setVisibility(GONE);
        iv_vip.setVisibility(GONE);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
        titleView.setText(R.string.c_ct_im_conversation_homepage_str);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_ct_icon_conversation_homepage, 0, 0, 0);
    }

    public void showVoiceStatus() {
        titleTextViewStatus = CANT_EDIT;
        iv_alias.setVisibility(GONE);
        iv_vip.setVisibility(GONE);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
        titleView.setText(R.string.c_ct_im_conversation_voice_str);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_ct_icon_conversation_voice, 0, 0, 0);
    }

    public void showInputStatus() {
        titleTextViewStatus = CANT_EDIT;
        iv_alias.setVisibility(GONE);
        iv_vip.setVisibility(GONE);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
        titleView.setText(R.string.c_ct_im_conversation_input_str);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_ct_icon_conversation_input, 0, 0, 0);
    }

    /**
     * VIP also recolors the title, and any later show*Status call sets the color back to
     * color_s_02.
     */
    public void showVipView(boolean vip) {
        iv_vip.setVisibility(vip ? VISIBLE : GONE);
        int textColor = vip ? ContextCompat.getColor(getContext(), R.color.color_F2C058) : ContextCompat.getColor(getContext(), R.color.color_s_02);
        titleView.setTextColor(textColor);
    }

    /**
     * Overridden to color the inner root layout rather than this RelativeLayout itself.
     */
    @Override
    public void setBackgroundColor(int backColor) {
        titleLayout.setBackgroundColor(backColor);
    }

    /**
     * 设置速配标签样式
     */
    public void setSpeedState(ImUserBean userBean, boolean isFollowed, String desc, boolean isSpeedingUser,View.OnClickListener listener) {
        // Listeners are attached only when desc is non-empty, and iconSpeed gets one only when not
        // followed. The listeners stay attached while setSpeedViewState hides the views.
        if (!TextUtils.isEmpty(desc)) {
            if (!isFollowed) {
                iconSpeed.setOnClickListener(listener);
            }
            imgSpeed.setOnClickListener(listener);
        }
        setSpeedViewState(userBean, isFollowed, desc, isSpeedingUser);
    }

    /**
     * This does not read any of its arguments: it always hides the speed text, the ring-mate
     * container, the speed image and the gif.
     */
    public void setSpeedViewState(ImUserBean userBean, boolean isSpeedingUser, String desc, boolean isFollowed) {
        tvSpeed.setVisibility(View.GONE);

        mRelRingMate.setVisibility(View.GONE);

        imgSpeed.setVisibility(View.GONE);

        gifImageView.setVisibility(View.GONE);
    }

    public void setTitleLabelVisible(boolean visible) {
        mTitleLabel.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The role label is shown only for role 1.
     */
    public void setUserRole(int role) {
        this.userRole = role;
        setTitleLabelVisible(role == 1);
    }

    // 设置是否免打扰
    public void setNotDisturb(boolean isReceive) {
        // A true isReceive shows the do-not-disturb icon, and false removes it with GONE.
        mNotDisturb.setVisibility(isReceive ? VISIBLE : GONE);
    }

}
