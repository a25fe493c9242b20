/*
 * A transparent overlay that spawns falling icons one at a time. startAnimation posts mRunnable,
 * and each run builds an ImageView in binImageViewData, adds it as a child, starts an AnimatorSet
 * that moves it down the screen (optionally sideways and rotating), then reposts itself after 0 or
 * 600 ms. Icons come from ItemData drawable ids or from remote PicConfig images loaded with Glide,
 * whose size and speed factors scale the base attributes. mStopAnimation gates the loop:
 * stopAnimationSmooth only ends spawning so icons in flight finish, while stopAnimation also
 * cancels every started AnimatorSet and hides the view.
 */
package cn.syvefen.android.component.chat.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.PicConfig;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.component.utils.NewYearKeyWordUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@TargetApi(11)
public class DropAnimationView extends FrameLayout {
    /**
     * Bound for nextInt, so each rotation endpoint is 0 to 360 degrees before its sign factor.
     */
    private static final int ROTATION_DEGREES = 361;
    private final Random mRandom = new Random();

    /**
     * 显示的图标
     */
    private List<ItemData> mItemDataList;


    /**
     * 最小尺寸
     */
    private int mMinSize;

    /**
     * 最大尺寸
     */
    private int mMaxSize;


    /**
     * 大图标的尺寸
     */
    private int mLargeSize;


    /**
     * 动画速率 200个像素每秒
     */
    private static final int DEFAULT_ANIMATION_RATE = 100;
    /**
     * Used as pixels per half second: a 2000px screen at rate 100 gives 20 units of 500 ms, a
     * 10000 ms fall.
     */
    private int mAnimationRate;

    /**
     * 是否停止动画
     */
    private boolean mStopAnimation = true;

    /**
     * 启用X坐标动画
     */
    private boolean mEnableXAnimation;

    /**
     * 启用Y坐标动画
     */
    private boolean mEnableYAnimation;

    /**
     * 启用旋转动画
     */
    private boolean mEnableRotationAnimation;

    /**
     * 插值器
     */
    private final Interpolator mInterpolator = new LinearInterpolator();

    /**
     * 颜色过滤
     */
    private int[] mDrawableFilters;

    /**
     * Every AnimatorSet started since the last stopAnimation, which is the only place it is
     * cleared.
     */
    private final List<AnimatorSet> mAnimatorSetList = new ArrayList<>();

    /**
     * Round-robin cursor shared by all items, not reset per item, so successive picks of one item
     * need not show its configs in order.
     */
    private int index = 0;

    /**
     * 按随机间隔持续生成下落的图标
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Besides removeCallbacks, this flag is the only exit from the self-reposting loop.
            if (mStopAnimation) {
                return;
            }

            // With both sizes zero there is nothing to draw, so the loop ends here instead of
            // reposting.
            if (mMinSize == 0 && mMaxSize == 0) {
                return;
            }

            binImageViewData();
            // Reposts even when binImageViewData returned early, so a zero width just skips spawns
            // until layout.
            beginAnimate(true);
        }



    };

    public DropAnimationView(Context context) {
        this(context, null);
    }

    public DropAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ra = context.obtainStyledAttributes(attrs, R.styleable.DropAnimationView, defStyleAttr, 0);
        if (ra != null) {
            mMinSize = ra.getDimensionPixelSize(R.styleable.DropAnimationView_minSize, 0);
            mMaxSize = ra.getDimensionPixelSize(R.styleable.DropAnimationView_maxSize, 0);
            // largePercent is taken as a fraction of maxSize: 50% with maxSize 60px gives 30px;
            // the default 0 makes every icon large.
            mLargeSize = (int) ra.getFraction(R.styleable.DropAnimationView_largePercent, mMaxSize, mMaxSize, 0);
            mAnimationRate = ra.getInteger(R.styleable.DropAnimationView_rate, DEFAULT_ANIMATION_RATE);
            mEnableXAnimation = ra.getBoolean(R.styleable.DropAnimationView_xAnimate, false);
            mEnableYAnimation = ra.getBoolean(R.styleable.DropAnimationView_yAnimate, true);
            mEnableRotationAnimation = ra.getBoolean(R.styleable.DropAnimationView_rotationAnimate, false);
            ra.recycle();
        }
        setClickable(false);
        // Hidden until startAnimation shows it.
        setVisibility(GONE);
    }

    /**
     * 开始执行动画
     */
    private void beginAnimate(boolean randomDelay) {
        // nextInt(2) yields 0 or 1, so the spawn gap is either 0 or 600 ms.
        postDelayed(mRunnable, randomDelay ? mRandom.nextInt(2) * 600 : 0);
    }

    /**
     * Scales the base rate by the PicConfig speed; speeds below 0.1 are ignored, and a product
     * truncating to 0 falls back to the base rate. Rate 100 with speed 1.5 gives 150.
     */
    private int getAnimationRate(PicConfig picConfig) {
        int ar = mAnimationRate;
        if (picConfig == null) {
            return ar;
        }
        if (picConfig.getSpeed() < 0.1) {
            return ar;
        }
        ar = (int) (mAnimationRate * picConfig.getSpeed());
        if (ar == 0) {
            ar = mAnimationRate;
        }
        return ar;
    }


    /**
     * getMinSize and getMaxSize apply the same rule: a size factor below 0.1 is ignored, otherwise
     * 40px with factor 1.5 gives 60px.
     */
    private int getMinSize(PicConfig picConfig) {
        int size = mMinSize;
        if (picConfig == null) {
            return size;
        }
        if (picConfig.getSize() < 0.1) {
            return size;
        }
        return (int) (size * picConfig.getSize());
    }

    private int getMaxSize(PicConfig picConfig) {
        int size = mMaxSize;
        if (picConfig == null) {
            return size;
        }
        if (picConfig.getSize() < 0.1) {
            return size;
        }
        return (int) (size * picConfig.getSize());
    }

    /**
     * 随机生成图标的尺寸大小，执行动画
     */
    private void binImageViewData() {
        // Width comes from this view but height from the whole screen, and the fall distance is
        // based on that height.
        final int screenWidth = getWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }

        ImageView imageView = new ImageView(getContext());

        PicConfig picConfig = null;
        ItemData data = null;
        if (!ListUtils.isEmpty(mItemDataList)) {
            data = mItemDataList.get(mRandom.nextInt(mItemDataList.size()));
            if (data != null && !ListUtils.isEmpty(data.picConfigs)) {
                // The cursor advances only on the PicConfig path, not for drawable-id items.
                picConfig = data.picConfigs.get(index % data.picConfigs.size());
                index++;
                if (picConfig != null) {
                    Glide.with(imageView).load(picConfig.getPicUrl()).into(imageView);
                    final PicConfig finalPicConfig = picConfig;
                    final ItemData finalData = data;
                    imageView.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(finalPicConfig.getJumpUrl())) {
                            // Navigation and click tracking need a non-empty jump URL and
                            // NewYearKeyWordUtil's approval for this item.
                            if (NewYearKeyWordUtil.isCanClick(finalData)) {
                                RingRouter.instance().build(finalPicConfig.getJumpUrl()).navigate();
                                ChatEventUtilsV2.trackChatDetailDropClick(finalData.matchText);
                            }
                        }
                    });
                }
            } else if (data != null) {
                // Ids of 0 or less leave the ImageView empty, yet it is still sized, added and
                // animated.
                if (data.drawableId > 0) {
                    imageView.setImageResource(data.drawableId);
                }
            }

        }


        // Inclusive random range: min 40 and max 60 gives 40 to 60; nextInt throws if max is below
        // min.
        int size = getMinSize(picConfig) + mRandom.nextInt(getMaxSize(picConfig) - getMinSize(picConfig) + 1);



        // Compared with the unscaled mLargeSize even when PicConfig scaled the size.
        boolean large = size > mLargeSize;

        // nextInt throws unless screenWidth exceeds size; the left edge lands in [0, screenWidth -
        // size).
        int x = mRandom.nextInt(screenWidth - size);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = x;
        imageView.setLayoutParams(lp);

        // 滤镜
        if (mDrawableFilters != null) {
            final int position = mRandom.nextInt(mDrawableFilters.length);
            int filterColor = mDrawableFilters[position];
            imageView.setColorFilter(filterColor);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        if (mEnableXAnimation) {
            // Drifts half the width toward the middle: icons starting in the right half move left.
            int mov = screenWidth / 2;
            if (x > mov) {
                mov = -mov;
            }
            animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "translationX", mov));
        }

        if (mEnableYAnimation) {
            // Starts one icon height above the top so the icon enters from off screen.
            animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "translationY", -size, screenHeight));
        }

        if (mEnableRotationAnimation) {
            // Each endpoint is 0 to 360 degrees times -1, 0 or 1, so icons spin either way,
            // partly, or not at all.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(imageView, "rotation", mRandom.nextInt(ROTATION_DEGREES) * (mRandom.nextInt(3) - 1), mRandom.nextInt(ROTATION_DEGREES) * (mRandom.nextInt(3) - 1))
            );
        }

        // 根据速度设置动画，尺寸越大速度越快
        int defaultDuration = screenHeight / getAnimationRate(picConfig);
        // Large icons lose up to one unit and small ones gain up to one, so larger icons tend to
        // fall faster.
        if (large) {
            defaultDuration = defaultDuration - mRandom.nextInt(2);
        } else {
            defaultDuration = defaultDuration + mRandom.nextInt(2);
        }
        animatorSet.setDuration(defaultDuration * 500);

        animatorSet.setInterpolator(mInterpolator);

        addView(imageView);
        animatorSet.start();
        mAnimatorSetList.add(animatorSet);
    }

    /**
     * 开始执行动画
     */
    public void startAnimation() {
        // With no items the call does nothing and the view stays hidden.
        if (!ListUtils.isEmpty(mItemDataList)) {
            mStopAnimation = false;
            setVisibility(View.VISIBLE);
            beginAnimate(false);
        }

    }

    public boolean ismStopAnimation() {
        return mStopAnimation;
    }

    /**
     * 启动执行多久
     *
     * @param during 单位毫秒
     */
    public void startAnimation(int during) {
        startAnimation();
        // After during ms only spawning stops; falling icons finish and the view stays visible.
        postDelayed(() -> stopAnimationSmooth(), during);
    }

    /**
     * 停止动画
     */
    public void stopAnimationSmooth() {
        mStopAnimation = true;
        removeCallbacks(mRunnable);
    }

    public void stopAnimation() {
        mStopAnimation = true;
        removeCallbacks(mRunnable);
        setVisibility(GONE);
        if (!ListUtils.isEmpty(mAnimatorSetList)) {
            Iterator<AnimatorSet> iterator = mAnimatorSetList.iterator();
            while (iterator.hasNext()) {
                AnimatorSet animatorSet = iterator.next();
                animatorSet.cancel();
                // Clearing the target after cancel detaches the animator from its ImageView.
                animatorSet.setTarget(null);
            }
            mAnimatorSetList.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posts and animators before detaching so none keep running against a detached view.
        this.stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Turns wrap_content into match_parent in both dimensions; getLayoutParams must be
        // non-null, so the view needs a parent.
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setDrawables(int... idArray) {
        if (idArray != null && idArray.length > 0) {
            ArrayList<ItemData> itemDataList = new ArrayList<>();
            for (int i = 0; i < idArray.length; i++) {
                ItemData itemData = new ItemData();
                itemData.drawableId = idArray[i];
                itemDataList.add(itemData);
            }
            setItemData(itemDataList);
        }
    }

    public void setEnableRotationAnimation(boolean mEnableRotationAnimation) {
        this.mEnableRotationAnimation = mEnableRotationAnimation;
    }

    public void setEnableXAnimation(boolean mEnableXAnimation) {
        this.mEnableXAnimation = mEnableXAnimation;
    }

    public void setEnableYAnimation(boolean mEnableYAnimation) {
        this.mEnableYAnimation = mEnableYAnimation;
    }

    /**
     * Copies into a list this view owns; a null argument throws in addAll.
     */
    public void setItemData(List<ItemData> itemDataList) {
        if (mItemDataList == null) {
            mItemDataList = new ArrayList<>();
        }
        mItemDataList.clear();
        mItemDataList.addAll(itemDataList);
    }

    public void setLargeSize(int mLargeSize) {
        this.mLargeSize = mLargeSize;
    }

    public void setMaxSize(int mMaxSize) {
        this.mMaxSize = mMaxSize;
    }

    public void setMinSize(int mMinSize) {
        this.mMinSize = mMinSize;
    }

    /**
     * An icon source: a local drawable id or a list of remote PicConfig entries; matchText is
     * passed to click tracking.
     */
    public static class ItemData {
        public int frequencyType = 0;
        public int drawableId;
        public String matchText;
        public List<PicConfig> picConfigs;
    }

}
