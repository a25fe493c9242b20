/*
 * Provides a SmartRefreshLayout header that inflates a single loading image and spins it while a
 * pull is armed or a refresh runs. One RotateAnimation, built in the constructor, is reused for
 * every state change. It is started on ReleaseToRefresh and Refreshing and cleared on
 * RefreshReleased and RefreshFinish, while other states leave it as it is. After handling, each
 * state change is still passed on to InternalAbstract.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.cpnt_voiceparty.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class SmartRefreshHeader extends InternalAbstract implements RefreshHeader {

    private ImageView mImageView;
    private final RotateAnimation rotate;

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.c_vp_refresh_header, this);
        mImageView = findViewById(R.id.loadingView);

        // Rotation pivots on the image's centre (half its own width and height) and makes one full
        // turn per 1000 ms. The linear interpolator keeps the speed even, and a repeat count of -1
        // (Animation.INFINITE) keeps it spinning until clearAnimation.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(-1);
        rotate.setFillAfter(true);  // 动画结束后保持最终状态
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // SmartRefreshLayout 状态改变事件
        if (newState == RefreshState.RefreshFinish) {
            // 结束刷新
            mImageView.clearAnimation();
        } else if (newState == RefreshState.Refreshing) {
            // 刷新中
            mImageView.startAnimation(rotate);
        } else if (newState == RefreshState.RefreshReleased) {
            // 刷新释放
            mImageView.clearAnimation();
        } else if (newState == RefreshState.ReleaseToRefresh) {
            // 释放刷新
            mImageView.startAnimation(rotate);
        }
        // Called after the local handling so the base class still sees every transition.
        super.onStateChanged(refreshLayout, oldState, newState);
    }
}
