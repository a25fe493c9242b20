/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from the
 * calls this project makes, because no registry here serves that library (the 2.x artifacts that
 * are served use another package and the old support library).
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/** A footer that shows one line of text telling the load state. */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {

    protected String mTextPulling = "上拉加载更多";
    protected String mTextRelease = "释放立即加载";
    protected String mTextLoading = "正在加载...";
    protected String mTextFinish = "加载完成";
    protected String mTextFailed = "加载失败";
    protected String mTextNothing = "没有更多数据了";
    protected TextView mTitleText;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setText(mTextPulling);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTitleText, params);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics()));
    }

    /** Colour of the text. */
    public ClassicsFooter setAccentColorId(int colorId) {
        mTitleText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Colour of the background. */
    public ClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** How long (ms) the end text stays before the footer is hidden. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** While noMoreData is true the footer shows the "no more data" text and ignores state changes. */
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? mTextNothing : mTextPulling);
        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                break;
            default:
                break;
        }
    }
}
