/*
 * Receives login progress. SLShareAPI passes action 1 with onComplete, -1 for network or parse
 * errors, and 1 or 2 for WeChat cancel and error.
 */
package cn.syvefen.android.lib.share.callback;

import cn.syvefen.android.lib.share.bean.SharePlatform;

import java.util.Map;

public interface SLAuthListener {

    void onStart(SharePlatform platform);

    void onComplete(SharePlatform platform, int action, Map<String,String> data);

    //取消
    void onCancel(SharePlatform platform, int action);

    void onError(SharePlatform platform, int action, Throwable error);

}
