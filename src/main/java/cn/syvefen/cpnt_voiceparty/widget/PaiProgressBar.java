/*
 * Draws a horizontal auction progress bar with four milestone nodes for one level of a tiered
 * price list, and animates the bar toward a target. Callers first pass the current price, level
 * and per-level node lists through setCurrentValueList; updateLevelInfo then fills the nodes and
 * margins, and updatePaiProgress moves the bar. setProgress resizes the cover image and, through
 * updateNodeView, lights each node whose threshold the price has reached. An Rx timer steps the
 * bar by one every 50 ms on the main thread, and clearPaiPb, hideAndClear and detaching from the
 * window all dispose it.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.AuctionPaiModel;
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil;
import cn.syvefen.cpnt_voiceparty.widget.callback.IProgress;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.view.RoundCornerImageView;

import com.bumptech.glide.Glide;

import app.rx.MainThreadScheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import app.schedulers.RxSchedulers2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 竞拍进度条 ,此类默认级别别数总共为4级
 */
public class PaiProgressBar extends ConstraintLayout implements IProgress {
    public static final String TAG = "PaiPaiProgressBar";
    private final String PAI_WEBP = "https://img.example/android/res/c_vp_pai_pb_bg.webp";

    private ImageView mBotIv;
    private RoundCornerImageView mProgressIv;
    private int progress = 0;

    private int progressRadius;
    private Drawable progressImage;
    private int maxProgress;

    //总长度
    private static final float progressLength = 240;

    private List<PaiPaiNodeView> levelViews = new ArrayList<>();
    /**
     * Fraction subtracted from every node threshold on level 0, so 0.3/0.6/0.9 become
     * 0.23/0.53/0.83 there.
     */
    private static final float diffPercent = 0.07f;

    /**
     * Nodes in left-to-right order; entry i of levelViews is paired with entry i of
     * currentPaiList.
     */
    private PaiPaiNodeView levelOne, levelTwo, levelThree, levelFour;

    private ConstraintLayout llPrBg;
    private ImageView lottiePb;
    private int preLevel = 0;//上一等级

    private int currentLevel = 0;//当前等级
    private long currentValue;//当前拍拍价格
    private int maxLevel = 0;//最高等级
    private List<AuctionPaiModel> currentPaiList;//当前等级下的拍拍列表

    public PaiProgressBar(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public PaiProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PaiProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View layout = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_paipai_progress_bar, this);
        mProgressIv = layout.findViewById(R.id.p_cover_iv);
        mBotIv = layout.findViewById(R.id.p_bot_iv);
        levelOne = layout.findViewById(R.id.levelOne);
        levelTwo = layout.findViewById(R.id.levelTwo);
        levelThree = layout.findViewById(R.id.levelThree);
        levelFour = layout.findViewById(R.id.levelFour);
        llPrBg = layout.findViewById(R.id.llPrBg);
        lottiePb = layout.findViewById(R.id.lottiePb);

        // Cleared first so the list holds the four nodes exactly once; onDetachedFromWindow
        // empties it and onAttachedToWindow refills it.
        levelViews.clear();
        levelViews.add(levelOne);
        levelViews.add(levelTwo);
        levelViews.add(levelThree);
        levelViews.add(levelFour);

        // Reads the StripeProgressBar attributes: the radius defaults to 10dp, the background to
        // light gray and the max to 100, while progress_image has no default and must be set in
        // XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StripeProgressBar);
        int defProgressRadius = (int) ScreenUtils.dpToPx(10);
        progressRadius = (int) a.getDimension(R.styleable.StripeProgressBar_progress_radius, defProgressRadius);
        int progressBackColor = a.getColor(R.styleable.StripeProgressBar_progress_background, Color.parseColor("#d9d9d9"));
        progressImage = a.getDrawable(R.styleable.StripeProgressBar_progress_image);
        maxProgress = a.getInteger(R.styleable.StripeProgressBar_progress_max, 100);

        if (progressImage == null) {
            throw new IllegalArgumentException("app:progressImage must not null.");
        }
        a.recycle();
        mProgressIv.setImageDrawable(progressImage);//进度图片
        mProgressIv.setRadiusPx(progressRadius);
        // The background is a rounded rectangle with the same radius as the cover, so both ends
        // line up.
        GradientDrawable backDraw = new GradientDrawable();
        backDraw.setCornerRadius(progressRadius);
        backDraw.setColor(progressBackColor);//进度条背景
        mBotIv.setImageDrawable(backDraw);
        // Starts with a zero-width cover; setProgress casts the cover's layout params, so its
        // parent in the layout must be a RelativeLayout.
        setProgress(0);
    }


    /**
     * 设置最大进度
     */
    @Override
    public void setMax(int max) {
        this.maxProgress = max;
    }

    /**
     * 获取最大进度
     */
    public int getMax() {
        return maxProgress;
    }

    /**
     * 获取进度
     */
    @Override
    public int getProgress() {
        return progress;
    }

    /**
     * 当前的值列表
     */
    public void setCurrentValueList(long currentValue, int level, List<List<AuctionPaiModel>> dataList) {
        // level must be a valid index into dataList; maxLevel becomes the last index.
        currentPaiList = dataList.get(level);
        this.currentValue = currentValue;
        maxLevel = dataList.size() - 1;//最后一级
        currentLevel = level;


        // Progress and node highlights reset only when the level rises above the last level seen;
        // an equal or lower level leaves the bar as it is.
        if (currentLevel > preLevel) {
            setProgress(0);
            clearPaiPb();
            preLevel = currentLevel;
        }
    }

    /**
     * 更新拍拍进度：小于8直接设置，否则用定时器逐步增长到修正后的进度
     */
    public void updatePaiProgress(int progress) {
        int currentProgress = progress;
        // Values below 8 are drawn at once, without animation, and any running timer is stopped.
        if (currentProgress < 8) {
            setProgress(currentProgress);
            //关闭定时器
            clearDisposable();
        } else {
            // Maps the raw progress to a target for this level and level count; a target of 0
            // leaves the bar untouched.
            int fixOg = DataConvertUtil.INSTANCE.getFixedProgress(currentProgress, currentLevel, maxLevel);
            if (fixOg == 0) return;
            // From 8 up, the animated overlay is shown and its image loaded, unless the hosting
            // activity is finishing.
            if (fixOg >= 8) {
                setLottiePbState(true);
                if (!GlideUtils.isActivityFinished(lottiePb.getContext())) {
                    Glide.with(lottiePb).load(PAI_WEBP).into(lottiePb);
                }
            }
            // Any earlier timer is disposed so only one animation drives the bar.
            if (updateProgressDisposable != null) {
                updateProgressDisposable.dispose();
                updateProgressDisposable = null;
            }
            // Ticks at once and then every 50 ms, and is observed on the main thread because
            // setProgress changes layout.
            updateProgressDisposable = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxSchedulers2.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(x -> {
                        // Once the bar is at or past the target it snaps to the target and stops,
                        // so a bar already above the target drops to it on the first tick.
                        if (getProgress() >= fixOg) {
                            //关闭定时器
                            clearDisposable();
                            setProgress(fixOg);
                        } else {
                            // Adds one per tick, with 99 going to 100; for example a target of 60
                            // reached from 30 takes 30 ticks, about 1.5 s.
                            int currentPro = getProgress() + 1 != 100 ? ((getProgress() + 1) % 100) : 100;
                            setProgress(currentPro);
                        }
                    }, x -> x.printStackTrace());
        }
    }

    /**
     * 更新全景的数据
     */
    public void updateLevelInfo(int currentLevel, List<List<AuctionPaiModel>> dataList) {
        //每监听到全景的变化就要清理这个
        clearPaiPb();
        // Local level count used only for the margins; a null or empty list gives 0, and the field
        // maxLevel is left unchanged.
        int maxLevel = 0;
        if (dataList != null && !dataList.isEmpty()) {
            maxLevel = dataList.size() - 1;//等级从0开始
        }
        setLevelMargin(currentLevel, maxLevel);

        if (currentPaiList != null && !currentPaiList.isEmpty()) {
            // Copies node data for at most four entries; entries beyond the four node views are
            // ignored, and with no stored list the nodes keep their old data.
            for (int i = 0; i < currentPaiList.size(); i++) {
                if (levelViews != null && !levelViews.isEmpty()) {
                    if (i < levelViews.size()) {
                        PaiPaiNodeView node = levelViews.get(i);
                        AuctionPaiModel model = currentPaiList.get(i);
                        node.setPaiNodeInfo(model);
                    }
                }
            }
        }
    }

    /**
     * 清理拍拍进度条
     */
    private void clearPaiPb() {
        // Hides and unloads the overlay, unmarks nodes two to four (node one is not touched here)
        // and stops the timer.
        setLottiePbState(false);
        lottiePb.setImageDrawable(null);
        levelTwo.reachGoal(false);
        levelThree.reachGoal(false);
        levelFour.reachGoal(false);
        clearDisposable();
    }


    /**
     * 设置进度
     */
    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressIv.getLayoutParams();
        // Zero gives zero width and skips updateNodeView, so node states stay as they were.
        if (progress == 0) {
            layoutParams.width = 0;
        } else {
            float currentPercent = this.progress / (maxProgress * 1.0f);
            // 进度条已经显示的数据对应到的屏幕px值
            int displayPx = (int) ScreenUtils.dpToPx(progressLength);
            // Below 8 the width is simply the fraction of the full length; from 8 up it is twice
            // the radius plus the fraction of the rest. Example: a 720 px length, 30 px radius and
            // progress 50 of 100 give 720 − 0.5 × 660 = 390 px.
            int currentProgressPx = displayPx - (int) ((1 - currentPercent) * ((progress < 8) ? displayPx : (displayPx - 2 * progressRadius)));
            layoutParams.width = currentProgressPx;
            updateNodeView(currentPercent);
        }
        mProgressIv.setLayoutParams(layoutParams);
        mProgressIv.postInvalidate();
    }

    private void updateNodeView(float currentPercent) {
        double stairPercent = (currentLevel == 0) ? 0 - diffPercent : 0;
        // Node two is checked from 30%, node three from 60% and node four from 90%; each lights
        // only if currentPaiList has that entry and currentValue is at least its levelNum. Below
        // the first threshold no node changes, and currentPaiList must already be set.
        if (currentPercent >= (float) (0.3 + stairPercent) && currentPercent < (float) (0.6 + stairPercent)) {
            levelTwo.reachGoal((currentPaiList.size() > 1) && currentValue >= currentPaiList.get(1).getLevelNum() ? true : false);
            levelThree.reachGoal(false);
            levelFour.reachGoal(false);
        } else if (currentPercent >= (float) (0.6 + stairPercent) && currentPercent < (float) (0.9 + stairPercent)) {
            levelTwo.reachGoal((currentPaiList.size() > 1) && currentValue >= currentPaiList.get(1).getLevelNum());
            levelThree.reachGoal((currentPaiList.size() > 2) && currentValue >= currentPaiList.get(2).getLevelNum());
            levelFour.reachGoal(false);
        } else if (currentPercent >= (float) (0.9 + stairPercent)) {
            levelTwo.reachGoal((currentPaiList.size() > 1) && currentValue >= currentPaiList.get(1).getLevelNum());
            levelThree.reachGoal((currentPaiList.size() > 2) && currentValue >= currentPaiList.get(2).getLevelNum());
            levelFour.reachGoal((currentPaiList.size() > 3) && currentValue >= currentPaiList.get(3).getLevelNum());
        }
    }

    /**
     * 当前是否达到大等级档
     */
    public boolean isReachMaxValue() {
        // True only on the last level when the price is strictly above the last node's levelNum;
        // an equal price does not count.
        if (currentLevel == maxLevel && currentPaiList != null && currentPaiList.size() > 0) {
            if (currentValue > currentPaiList.get(currentPaiList.size() - 1).getLevelNum()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置等级
     */
    private void setLevelMargin(int level, int maxLevel) {
        ConstraintLayout.LayoutParams currentLayoutParams = (LayoutParams) llPrBg.getLayoutParams();
        // The first level gets a 15dp left margin, the last level a 15dp right margin and the
        // levels between none. Node one's state is false only on level 0, and with a single level
        // (maxLevel 0) level 0 takes this first branch.
        if (level == 0) {
            currentLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(15);
            currentLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(0);
            llPrBg.setLayoutParams(currentLayoutParams);

            levelOne.setPaiNode1State(false);
        } else {
            if (level >= maxLevel) {
                currentLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(0);
                currentLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(15);
                llPrBg.setLayoutParams(currentLayoutParams);
                levelOne.setPaiNode1State(true);
            } else {
                currentLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(0);
                currentLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(0);
                llPrBg.setLayoutParams(currentLayoutParams);
                levelOne.setPaiNode1State(true);
            }
        }
    }

    public void setLottiePbState(boolean visiable) {
        lottiePb.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSecondProgress(int secondProgress) {

    }

    /**
     * Resets the bar, overlay, nodes and timer and forgets the level data, so the next
     * setCurrentValueList treats any level above 0 as a rise.
     */
    public void hideAndClear() {
        setProgress(0);
        clearPaiPb();
        currentLevel = 0;
        currentPaiList = null;
        currentValue = 0;
        preLevel = 0;
    }

    /**
     * Fills the bar and marks nodes two to four whatever the price; with the default max,
     * setProgress(100) reaches updateNodeView, which needs currentPaiList set.
     */
    public void setPbMaxState() {
        setProgress(100);
        levelTwo.reachGoal(true);
        levelThree.reachGoal(true);
        levelFour.reachGoal(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refills the nodes cleared on detach so a reattached view works again.
        if (levelViews.isEmpty()) {
            levelViews.add(levelOne);
            levelViews.add(levelTwo);
            levelViews.add(levelThree);
            levelViews.add(levelFour);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the timer and drops all level state.
        hideAndClear();
        levelViews.clear();
    }

    private Disposable updateProgressDisposable = null;

    /**
     * Disposes the timer if there is one; updatePaiProgress replaces the reference before starting
     * another.
     */
    private void clearDisposable() {
        if (updateProgressDisposable != null) {
            updateProgressDisposable.dispose();
        }
    }

}
