package cn.syvefen.android.chatroom.adapter;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The "load more" footer of a LightAdapter list: its state (more can be loaded, no more data, or
 * the last load failed) and what a tap on it reports. NewLoadMoreFooterViewHolderProvider draws it.
 */
public class NewLoadMoreFooterModel {
    public static final int STATE_CAN_LOAD_MORE = 0;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_ERROR = 2;

    private int state = STATE_CAN_LOAD_MORE;
    private OnFooterClickListener onFooterClickListener;
    private WeakReference<TextView> boundView;

    /** Told the footer's state when the footer is tapped. */
    public interface OnFooterClickListener {
        void onFooterClick(int status);
    }

    public int getState() {
        return state;
    }

    public void canLoadMore() {
        setState(STATE_CAN_LOAD_MORE);
    }

    public void noMoreData() {
        setState(STATE_NO_MORE);
    }

    public void errorOccur() {
        setState(STATE_ERROR);
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    void performClick() {
        if (onFooterClickListener != null) {
            onFooterClickListener.onFooterClick(state);
        }
    }

    void bind(TextView view) {
        boundView = new WeakReference<>(view);
        render(view);
    }

    private void setState(int state) {
        this.state = state;
        TextView view = boundView != null ? boundView.get() : null;
        if (view != null) {
            render(view);
        }
    }

    private void render(TextView view) {
        switch (state) {
            case STATE_NO_MORE:
                view.setText("没有更多了");
                break;
            case STATE_ERROR:
                view.setText("加载失败，点击重试");
                break;
            default:
                view.setText("加载中…");
                break;
        }
    }
}
