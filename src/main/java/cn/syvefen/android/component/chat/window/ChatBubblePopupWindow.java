/*
 * Shows a bubble status card below a title view with a scale-in animation, a matching scale-out on
 * dismiss and a delayed auto-dismiss. setContent fills the card from a BubbleStatusBean and wires
 * its two buttons: one opens the bubbling page, and the other sends a poke request and reports the
 * result through IChatBubblePopipListerner. show works out where the arrow and scale pivot sit, so
 * the card seems to grow out of the title's right side. It also stores the close animation that
 * dismiss plays before the window is really removed. The listener from setOnClickListener is
 * attached only inside show, so it has to be set first.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bubble.api.BubbleApi;
import cn.syvefen.android.component.bubble.api.bean.PrickBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.BubbleStatusBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.ringglide.extension.GlideApp;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

public class ChatBubblePopupWindow extends PopupWindow {
    private final Context context;
    private ScaleAnimation closeAnim;
    private TextView bubbleName;
    private TextView bubbleTimes;
    private TextView bubbleTime;
    private TextView bubbleContent;
    private ImageView bubbleIcon;
    private TextView goBubble;
    private ImageView biuBubble;
    /**
     * Pending auto-dismiss task on the main executor, kept so a later show() can cancel it before
     * scheduling its own.
     */
    private Runnable dimissRunnable;
    private ImageView imgArrow;
    private ImageView imgGoBubble;
    private View.OnClickListener mOnClickListener;

    public ChatBubblePopupWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        // The window is not focusable, so the card does not take input focus from the activity.
        // Outside touch is enabled and the background is non-null, so a touch outside the card
        // dismisses it through the overridden dismiss().
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.c_ct_act_chat_bubble_window, null);
        bubbleName = contentView.findViewById(R.id.bubble_name);
        bubbleContent = contentView.findViewById(R.id.bubble_content);
        bubbleIcon = contentView.findViewById(R.id.bubble_icon);
        bubbleTimes = contentView.findViewById(R.id.bubble_times);
        bubbleTime = contentView.findViewById(R.id.bubble_time);
        biuBubble = contentView.findViewById(R.id.img_goBubble);
        goBubble = contentView.findViewById(R.id.txt_go_bubble);
        imgGoBubble = contentView.findViewById(R.id.img_go_bubble);
        imgArrow = contentView.findViewById(R.id.img_arrow);
        // With the window animation style turned off, the ScaleAnimations started in show and
        // dismiss are the only open and close effects.
        setAnimationStyle(0);
        return contentView;
    }

    @Override
    public void dismiss() {
        // closeAnim is only created in show(), so before the first show the window is dismissed
        // directly through super.dismiss().
        if (closeAnim != null) {
            // The listener is replaced on every dismiss call, and the window is removed only when
            // the close animation ends, so isShowing() stays true for the whole animation.
            closeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls PopupWindow.dismiss directly, because calling dismiss() here would
                    // start the close animation again.
                    ChatBubblePopupWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            getContentView().startAnimation(closeAnim);
        } else {
            super.dismiss();
        }
    }

    private IChatBubblePopipListerner iChatBubblePopipListerner;


    public void setBubbleListener(IChatBubblePopipListerner iChatBubblePopipListerner) {
        this.iChatBubblePopipListerner = iChatBubblePopipListerner;
    }

    public void setContent(BubbleStatusBean statusBean, String bubbleId) {
        if (null != bubbleTime) {
            bubbleTime.setText(statusBean.getCreateStr());
        }
        if (null != bubbleContent) {
            bubbleContent.setText(statusBean.getDesc());
        }
        if (null != bubbleName) {
            bubbleName.setText(statusBean.getStateTip());
        }
        // The font is loaded from assets on every setContent call and applied only together with a
        // non-empty streak text; an empty string leaves bubbleTimes with the text it already had.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "roboto-condensed.bold-italic.ttf");
        if (!TextUtils.isEmpty(statusBean.getConsecutiveTimesStr())) {
            bubbleTimes.setText(statusBean.getConsecutiveTimesStr());
            bubbleTimes.setTypeface(typeface);
        }
        GlideApp.with(context).asDrawable().load(statusBean.getMood()).into(bubbleIcon);

        // A picked bubble shows the go-to-bubbling button and its image. An unpicked one shows the
        // poke button instead and records an exposure event each time setContent runs in that
        // state.
        if (statusBean.getHasPicked()) {
            biuBubble.setVisibility(View.GONE);
            goBubble.setVisibility(View.VISIBLE);
            imgGoBubble.setVisibility(View.VISIBLE);
        } else {
            biuBubble.setVisibility(View.VISIBLE);
            goBubble.setVisibility(View.GONE);
            imgGoBubble.setVisibility(View.GONE);
            PlatformUBTRecorder.onExposureEvent("ChatDetail_PaoPaoCardPoke_Exp");
        }

        // Both listeners are reassigned on every setContent call, so the buttons use the latest
        // bean and bubbleId.
        goBubble.setOnClickListener(v -> {
            RingRouter.instance().build("/chat/bubbling").navigate();
            dismiss();
            PlatformUBTRecorder.onClickEvent("ChatDetail_PaoPaoCardGo_Clk");
        });

        biuBubble.setOnClickListener(v -> {
            // This reads the bean captured by this setContent call, not a refreshed state.
            if (!statusBean.getHasPicked()) {
                // The result is switched to the main thread, where the listener callbacks and the
                // error toast run. The card is dismissed right after sending, without waiting for
                // the response.
                ApiConstants.USER.service(BubbleApi.class)
                        .prickBubble(bubbleId, true, true)
                        .compose(RxSchedulers.observableToMain())
                        .subscribe(new HttpSubscriber<PrickBean>() {
                            @Override
                            public void error(int errorCode, String message) {
                                iChatBubblePopipListerner.onError();
                                MateToast.showToast(message);

                            }

                            @Override
                            public void success(PrickBean bean) {
                                iChatBubblePopipListerner.onSuccess();
                            }
                        });

                dismiss();
                PlatformUBTRecorder.onClickEvent("ChatDetail_PaoPaoCardPoke_Clk");
            }

        });
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Only view is null-checked; all positioning uses layoutTitle.
     */
    public void show(View view, View layoutTitle) {
        if (view == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED specs, so w is the card's natural content width.
        getContentView().measure(0, 0);
        int w = getContentView().getMeasuredWidth();

        int[] location = new int[2];
        layoutTitle.getLocationInWindow(location);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        // viewCenter is the x of the title's right edge relative to the card's left edge, moved
        // 10dp left. Example: a title at x 600 with width 200, a 1080 screen and w 800 put the
        // card at x 140, so 600 + 200 - 140 = 660, and minus 10dp (30px at density 3) gives 630.
        int viewCenter = (int) (location[0] + layoutTitle.getWidth() - ((ScreenUtils.getScreenWidth() - w) / 2f)) - Dp2pxUtils.dip2px(10);
        // The arrow's left margin is 6dp less than viewCenter, so with 630 at density 3 the arrow
        // starts at 612.
        layoutParams.setMargins(viewCenter - Dp2pxUtils.dip2px(6), 0, 0, 0);
        getContentView().setPivotX(viewCenter);
        imgArrow.setLayoutParams(new ConstraintLayout.LayoutParams(layoutParams));
        // The card is centered horizontally on the screen, and its top sits on the title's bottom
        // edge.
        showAtLocation(layoutTitle, Gravity.NO_GRAVITY, (int) ((ScreenUtils.getScreenWidth() - w) / 2f), location[1] + layoutTitle.getHeight());

        // Scaling from 0 to 1 around (viewCenter, 0) makes the card grow out of the arrow point on
        // its top edge; closeAnim below is the exact reverse.
        Animation openAnim = new ScaleAnimation(0, 1f, 0, 1f, viewCenter, 0);
        openAnim.setDuration(250);
        openAnim.setInterpolator(new LinearInterpolator());
        getContentView().startAnimation(openAnim);

        // Rebuilt on each show so its pivot follows the latest position; dismiss() plays it.
        closeAnim = new ScaleAnimation(1f, 0, 1f, 0, viewCenter, 0);
        closeAnim.setDuration(250);
        closeAnim.setInterpolator(new LinearInterpolator());

        // Any earlier pending auto-dismiss is cancelled, so only the task from the latest show
        // runs.
        if (null != dimissRunnable) {
            LightExecutor.getMAIN_EXECUTOR().cancel(dimissRunnable);
        }
        dimissRunnable = () -> {
            // The task skips dismissing when the activity is finishing or the card is no longer
            // showing.
            if (!GlideUtils.isActivityFinished(context) && isShowing()) {
                dismiss();
            }
        };
        LightExecutor.getMAIN_EXECUTOR().execute(dimissRunnable, 5000);

        // onclick
        getContentView().setOnClickListener(mOnClickListener);
    }


    /**
     * Receives the outcome of the poke request sent from the poke button.
     */
    public interface IChatBubblePopipListerner {
        void onSuccess();

        void onError();
    }
}
