/*
 * Receives the WeChat SDK's result intent and passes it once, from onCreate, to
 * SLShareAPI.handleWxResult. The singleton then decides whether to report a share result or to
 * continue a login. A later intent delivered to the running activity only reaches the superclass.
 */
package cn.syvefen.android.lib.share.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.syvefen.android.lib.share.core.SLShareAPI;

public class WXCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        SLShareAPI.get(WXCallBackActivity.this).handleWxResult(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
