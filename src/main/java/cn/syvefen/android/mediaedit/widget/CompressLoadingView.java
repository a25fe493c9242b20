/*
 * Shows compression progress by inflating a layout that holds a circular progress view and a text
 * label. Each update forwards the percentage to the progress view, and an update of exactly 100
 * also swaps the label to its finished text.
 */
package cn.syvefen.android.mediaedit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class CompressLoadingView extends LinearLayout {
    private CircleProgressView mProgressView;
    private TextView mTvLoaidngView;

    public CompressLoadingView(Context context) {
        this(context, null);
    }

    public CompressLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompressLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with this view as its parent, so the two child views are found
        // from the returned root.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.p2v_loading_layout, this);
        mProgressView = rootView.findViewById(R.id.circle_progress_view);
        mTvLoaidngView = rootView.findViewById(R.id.tv_loading_txt);
    }

    public void update(float percent) {
        if (mProgressView != null) {
            mProgressView.setCurrentProgress(percent);
        }
        // Only an exact value of 100 changes the label, so a last update of 99.9 leaves the old
        // text in place. The text change is posted to the label's message queue rather than set
        // directly.
        if (percent == 100) {
            mTvLoaidngView.post(new Runnable() {
                @Override
                public void run() {
                    mTvLoaidngView.setText("完成");
                }
            });
        }
    }
}
