/*
 * Handles API result codes through ICodeVerify: checkValid runs a side effect chosen by the code
 * and reports only whether the code equals 10001. Two codes save a per-user flag in MateUserCache
 * and then ask for a dialog, which is shown on the UI thread over the top resumed
 * FragmentActivity. A boolean field per dialog keeps repeated codes from stacking copies. A
 * timestamp limits the login service's launchNewTask call to at most once per 3000 ms, and
 * formatCodeMessage returns the message unchanged.
 */
package cn.syvefen.android.component.startup.api;

import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.BaseApiService;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.app.GuardianInfoDialog;
import cn.syvefen.android.component.app.TeenagerLimitedDialog;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.utils.util.MateUserCache;

import com.talnodor.rxretrofit.interfaces.ICodeVerify;

public class CodeVerify implements ICodeVerify {

    /**
     * Wall-clock millis of the last launchNewTask call; starting at 0 lets the first 20001 code
     * through.
     */
    private long lastNotifyTime = 0;
    private boolean isTeenagerShow = false;
    private boolean isGuardianShow  = false;

    private void showGuardianDialog() {
        LightExecutor.ui(() -> {
            if (isGuardianShow) {
                return null;
            }
            // Set before the dialog is built, so a second request that runs afterwards returns
            // early; it is reset below when no FragmentActivity is on top, so a later code can try
            // again.
            isGuardianShow = true;
            GuardianInfoDialog dialog = GuardianInfoDialog.newInstance();
            if (!dialog.isAdded()) {
                if (AppListenerHelper.getTopResumedActivity() instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) AppListenerHelper.getTopResumedActivity()).getSupportFragmentManager(), "showGuardianDialog");
                    // The dismiss listener clears the flag, which allows the next guardian dialog
                    // to be shown.
                    dialog.setOnDismissListener(() -> isGuardianShow = false);
                } else {
                    isGuardianShow = false;
                }
            }
            return null;
        });
    }

    private void showTeenagerDialog() {
        LightExecutor.ui(() -> {
            if (isTeenagerShow) {
                return null;
            }
            isTeenagerShow = true;
            TeenagerLimitedDialog dialog = TeenagerLimitedDialog.newInstance();
            if (!dialog.isAdded()) {
                if (AppListenerHelper.getTopResumedActivity() instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) AppListenerHelper.getTopResumedActivity()).getSupportFragmentManager(), "showTeenagerDialog");
                    dialog.setOnDismissListener(() -> isTeenagerShow = false);
                } else {
                    isTeenagerShow = false;
                }
            }
            return null;
        });
    }

    @Override
    public boolean checkValid(int code) {
        switch (code) {
            case 9000031:
                BaseApiService.reqServerTime();
                break;
            case 20001:
                long current = System.currentTimeMillis();
                // With lastNotifyTime at 10000, a code at 12000 is skipped (2000 ≤ 3000) and one
                // at 13500 fires (3500 > 3000); a skipped code leaves the timestamp unchanged.
                if (current - lastNotifyTime > 3000) {
                    RingRouter.instance().service(ILoginService.class).launchNewTask();
                    lastNotifyTime = current;
                }
                break;
            case 10012:
                MartianEvent.post(new EventMessage(EventAction.ACTION_POST_DELETE));
                break;
            case 7000003: // 青少年模式
                // The key ends with DataCenter.getUserIdEcpt(), so the flag is kept per user, and
                // it is written even when no dialog can be shown.
                MateUserCache.getInstance().put("SHOULD_SHOW_TEENAGER_DIALOG" + DataCenter.getUserIdEcpt(), true);
                SLogKt.SLogApi.d("teenager","接口告诉是青少年");
                showTeenagerDialog();
                break;
            case 7000004: // 监护人
                MateUserCache.getInstance().put("SHOULD_SHOW_GUARDIAN_DIALOG" + DataCenter.getUserIdEcpt(), true);
                SLogKt.SLogApi.d("guardian","接口告诉是监护人");
                showGuardianDialog();
                break;
            default:
                break;
        }
        // Only 10001 yields true; every code handled above returns false after its side effect.
        return code == 10001;
    }

    @Override
    public String formatCodeMessage(int code, String msg) {
        return msg;
    }
}
