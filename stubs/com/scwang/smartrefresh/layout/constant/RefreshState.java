/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from the
 * calls this project makes, because no registry here serves that library (the 2.x artifacts that
 * are served use another package and the old support library).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish
}
