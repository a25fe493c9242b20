/*
 * Receives share progress for one platform. Errors arrive with an empty Throwable that has no
 * message.
 */
package cn.syvefen.android.lib.share.callback;

import cn.syvefen.android.lib.share.bean.SharePlatform;

public interface SLShareListener {
    //开始
    void onStart(SharePlatform platform);
    //回调
    void onResult(SharePlatform platform);
    //取消
    void onCancel(SharePlatform platform);
    //失败
    void onError(SharePlatform platform,Throwable error);

}
