/*
 * Activity whose onCreate writes a local log line and reports a pull activation tagged "getui"
 * with -1. It then passes the activity to GTServiceManager.onActivityCreate.
 */
package cn.brarilio.android.getuipush;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.getuipush.GeTuiReportUtil;
import cn.syvefen.android.utils.LogUtil;

import com.igexin.sdk.GTServiceManager;

public class GeTuiWinnoActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logLocal("个推看护拉起");
		GeTuiReportUtil.reportPullActive("getui", -1);
		GTServiceManager.getInstance().onActivityCreate(this);
	}
}
