/*
 * JPush DActivity subclass that only adds a local log line with its class name after the base
 * onCreate has run.
 */
package cn.syvefen.android.jgpush;

import android.os.Bundle;

import cn.jpush.android.service.DActivity;
import cn.syvefen.android.utils.LogUtil;

public class JGRingActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logLocal("极光看护拉起 activity" + this.getClass().getName());
    }
}
