package cn.syvefen.android.component.bell.notice;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;

/**
 * Called on the main thread once a change of a notice (delete, read, never-notify) is stored.
 */
public interface CallBackNotice {
    void onSuccess(Notice notice);
}
