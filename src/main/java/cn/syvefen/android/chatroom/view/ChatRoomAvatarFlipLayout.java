/*
 * Card that flips on a timer between an avatar (child 0) and a Lottie view (child 1). Attaching
 * posts a flip after 2200 ms. Each flip runs the out animator on the showing child and the in
 * animator on the other, and the end of the out animation posts the next flip. Detaching ends both
 * animators, drops the out listener and clears the handler queue. Children are looked up by index,
 * so their order must stay fixed.
 */
package cn.syvefen.android.chatroom.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 聊天室头像翻转布局
 *
 */
public class ChatRoomAvatarFlipLayout extends FrameLayout {
    private AnimatorSet mRightOutSet;//出场动画
    private AnimatorSet mLeftInSet;//入场动画
    private RightOutListener mListener; //动画监听器

    /**
     * Tells autoFlipCard which child is currently showing, and so which one to send out next.
     */
    boolean mIsShowBack = false; //当前是否显示背面

    /**
     * Both caches start empty and are filled only when an out animation ends. resumeAnim and
     * stopAnim act only on views found here.
     */
    private LinkedList<RingAvatarView> mViewsCache = new LinkedList<>();//头像View缓存
    private LinkedList<LottieAnimationView> lottieAnimationViews = new LinkedList<>();//lottie View缓存
    private final static long ANIM_NEXT_TIME = 2200;//动画的间隔时间
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler mHandler = new Handler();
    Runnable runnable = () -> {
        flipChildren();//进行切换
    };

    public ChatRoomAvatarFlipLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ChatRoomAvatarFlipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomAvatarFlipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        try {
            if (mRightOutSet == null) {
                mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.lib_ct_anim_out);
            }
            if (mLeftInSet == null) {
                mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.lib_ct_anim_in);
            }
        } catch (Resources.NotFoundException e) {
            // If either resource is missing, that set stays null. Every later use checks for null,
            // so the view then shows without flipping.
            SLogKt.SLogApi.e("ChatRoomAvatarFlipLayout_loadAnimator", mRightOutSet + "|" + mLeftInSet);
            e.printStackTrace();
        }

        // init runs only from the constructors, while the cache is still empty, so this always
        // inflates a new view. It must be added before the Lottie view because child 0 is the
        // avatar.
        RingAvatarView ringAvatarView = !mViewsCache.isEmpty() ? mViewsCache.poll() : (RingAvatarView) LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.item_chatroom_head, this, false);
        addView(ringAvatarView);

        LottieAnimationView imageView = !lottieAnimationViews.isEmpty() ? lottieAnimationViews.poll() : (LottieAnimationView) LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.item_chatroom_lottie, this, false);
        addView(imageView);

        // The listener captures the two children at this point, so it always caches these same
        // views.
        mListener = new RightOutListener(this.getChildAt(0), this.getChildAt(1));

        setAnimators(mListener);
        setCameraDistance(this.getChildAt(0), this.getChildAt(1));

    }


    private void flipChildren() {
        autoFlipCard(this.getChildAt(0), this.getChildAt(1));
    }

    //设置出场动画结束监听
    private void setAnimators(RightOutListener listener) {
        if (mRightOutSet != null) {
            //仅在没有监听时添加，避免在onResume的时候反复添加监听
            if (mRightOutSet.getListeners() == null) {
                mRightOutSet.addListener(listener);
            }
        }
    }

    private void setCameraDistance(View front, View back) {
        int distance = 16000;
        // Scaling the distance by screen density keeps the flip's perspective similar across
        // screens, for example 48000 at density 3.
        float scale = CornerStone.getContext().getResources().getDisplayMetrics().density * distance;
        front.setCameraDistance(scale);
        back.setCameraDistance(scale);
    }

    //动画结束
    class RightOutListener extends AnimatorListenerAdapter {

        private View mBack;//lottie动画
        private View mFront;//头像

        public RightOutListener(View front, View back) {
            mBack = back;
            mFront = front;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The two children are cached once, so resumeAnim and stopAnim touch each view once.
            if (!mViewsCache.contains(mFront)) {
                mViewsCache.add((RingAvatarView) mFront);
            }
            if (!lottieAnimationViews.contains(mBack)) {
                lottieAnimationViews.add((LottieAnimationView) mBack);
            }
            // Posting here rather than at flip start keeps 2200 ms between the end of one out
            // animation and the next flip.
            mHandler.postDelayed(runnable, ANIM_NEXT_TIME);
        }
    }

    private void stopAnimation() {
        mIsShowBack = false;
        if (mRightOutSet != null) {
            // Calling end() on a running set notifies onAnimationEnd, which posts another flip.
            // The removal of all handler messages below clears that post, so no flip is left
            // pending.
            mRightOutSet.end();
            mRightOutSet.removeAllListeners();
        }

        if (mLeftInSet != null) {
            mLeftInSet.end();
        }
        mHandler.removeCallbacksAndMessages(runnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    public void autoFlipCard(View front, View back) {
        // When the flag is false, the front goes out and the back comes in; when true, the
        // reverse. Each call toggles the flag.
        if (!mIsShowBack) {
            if (mRightOutSet != null) {
                mRightOutSet.setTarget(front);
                mRightOutSet.start();
            }
            if (mLeftInSet != null) {
                mLeftInSet.setTarget(back);
                mLeftInSet.start();
            }
            mIsShowBack = true;
        } else {
            if (mRightOutSet != null) {
                mRightOutSet.setTarget(back);
                mRightOutSet.start();
            }
            if (mLeftInSet != null) {
                mLeftInSet.setTarget(front);
                mLeftInSet.start();
            }
            mIsShowBack = false;
        }
    }

    /**
     * 延迟2200ms后开始翻转
     * 之后由出场动画的结束监听继续安排下一次翻转
     */
    public void doAnimWork() {
        mHandler.postDelayed(runnable, ANIM_NEXT_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        // Resetting the flag makes the next flip treat the avatar as the showing face.
        mIsShowBack = false;
        resumeAnim();
        doAnimWork();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        stopAnim();
        super.onDetachedFromWindow();
    }

    //恢复动画
    public void resumeAnim() {
        setAnimators(mListener);
        Iterator<LottieAnimationView> iterator = lottieAnimationViews.iterator();
        while (iterator.hasNext()) {
            iterator.next().resumeAnimation();
        }
    }

    public void setAvatarData(String avatarName, String avatarColor) {
        HeadHelperService headHelperService = RingRouter.instance().service(HeadHelperService.class);
        if (headHelperService != null) {
            // If the service is not registered, the avatar is left unchanged while the back still
            // gets its image.
            headHelperService.setNewAvatar((RingAvatarView) this.getChildAt(0), avatarName, avatarColor);
        }
        ((LottieAnimationView) this.getChildAt(1)).setImageResource(R.drawable.icon_chatroom_folled_heart);
    }

    public void stopAnim() {
        Iterator<LottieAnimationView> iterator = lottieAnimationViews.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancelAnimation();
        }
    }

}
