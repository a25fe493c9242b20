/*
 * Decides whether to warn the user about low storage, and shows that warning.
 * shouldShowDiskFullDialog loads a size threshold and an interval threshold from the "sdGuard"
 * remote config once. It then rate-limits using the last show time kept in SKV, skips users who
 * still need to log in, and measures free internal and external space into static fields.
 * showDiskFullDialog reads those fields for its analytics parameters and records the show time. It
 * should therefore follow a true result from shouldShowDiskFullDialog; otherwise it reports zeros
 * or stale sizes.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.SchedulerEvent;
import cn.melvono.lib.ring_interface.setting.ISettingService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.HashMap;
import java.util.Map;

public class DiskFullHelper {
    /**
     * Set only after both thresholds parse, so a failed config read is tried again on the next
     * call.
     */
    private static boolean init = false;
    private static long storageThreshold;
    private static long timeThreshold;
    private static long internalLeft;
    private static long externalLeft;


    public static boolean shouldShowDiskFullDialog() {
        long lastShowTime = SKV.single().getLong(LAST_SHOW_TIME_KEY, 0L);
        if (!init) {
            try {
                Map mapByPer = RingConfigCenter.INSTANCE.getMapByPer("sdGuard");
                // limitSize 以 MB 计, rate 以小时计
                storageThreshold = (long) (((double) mapByPer.get("limitSize")) * 1024 * 1024);
                // Converts rate from hours to milliseconds: 24.0 gives 24 × 3,600,000 =
                // 86,400,000.
                timeThreshold = (long) (((double) mapByPer.get("rate")) * 60 * 60 * 1000);
                init = true;
            } catch (Exception e) {
                return false;
            }
        }


        // With no saved time the stored default is 0, so the elapsed time is huge and this gate
        // passes.
        if ((System.currentTimeMillis() - lastShowTime) < timeThreshold) {
            return false;
        }

        if (DataCenter.needLogin()) {
            return false;
        }

        internalLeft = cn.syvefen.lib.basic.utils.FileUtil.getROMLeft();
        externalLeft = cn.syvefen.lib.basic.utils.FileUtil.getSDLeftSpace();
        // Shows when either volume is below the threshold: with a 500 MB threshold, 300 MB
        // internal and 2 GB external gives true.
        boolean show = !(internalLeft >= storageThreshold && externalLeft >= storageThreshold);

        return show;
    }


    private static final String LAST_SHOW_TIME_KEY = "last_disk_full_show_time";

    /**
     * When isSchedule is true, dismissing the dialog also posts SchedulerEvent(0); every dismissal
     * logs sdGuardCancel.
     */
    public static void showDiskFullDialog(FragmentActivity context, boolean isSchedule) {
        Map<String, Object> params = new HashMap<>();
        // The leading space turns each size into a string for the analytics map.
        params.put("internalLeft", " " + internalLeft);
        params.put("externalLeft", " " + externalLeft);
        params.put("storageThreshold", " " + storageThreshold);
        RingDialogConfig config = new RingDialogConfig();
        // The fragment is created before the config is filled, so the button lambdas can capture
        // it and dismiss it.
        RingDialogFragment fragment = RingDialogFragment.newInstance(config);
        config.title(context.getString(R.string.phone_storage_insufficient_title));
        config.verticalMargin(24, 0);
        config.text(context.getString(R.string.phone_storage_insufficient_content));
        config.verticalMargin(12, 24);
        config.button(true, context.getString(R.string.phone_storage_insufficient_ignore), R.style.No_Button_1, (v) -> {
            fragment.dismiss();
        });
        config.verticalMargin(0, 24);
        config.button(true, context.getString(R.string.phone_storage_insufficient_clean), R.style.Yes_Button_1, (v) -> {
            RingRouter.instance()
                .service(ISettingService.class)
                .openH5("index.html#/other");
            fragment.dismiss();
            RingAnalyticsV2.getInstance().onEvent("pef", "sdGuardClear", params);
        });
        config.setDismissListener(() -> {
            if (isSchedule) {
                MartianEvent.post(new SchedulerEvent(0));
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "sdGuardCancel", params);
            return null;
        });
        fragment.showDialog(context.getSupportFragmentManager());
        // Stored after showing; this restarts the timeThreshold interval that
        // shouldShowDiskFullDialog checks.
        SKV.single().putLong(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
        RingAnalyticsV2.getInstance().onEvent("pef", "sdGuardShow", params);
    }

}
