/*
 * Holds the load-more footer's state, one of the three STATE_ values starting at loading, and the
 * callback that asks for a page.
 */
package com.belnonor.lightadapter;

/**
 * 加载更多尾部条目的状态
 */
public class LoadMoreFooterModel {

    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_MORE = 2;

    int state = STATE_LOADING;

    public interface LoadMoreListener {
        /**
         * @param page     要加载的页（从 1 开始）
         * @param isReload 是否为失败后点击重试
         */
        void onLoadMore(int page, boolean isReload);
    }
}
