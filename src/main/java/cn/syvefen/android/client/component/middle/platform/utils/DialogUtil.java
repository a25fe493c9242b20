/*
 * Builds and shows modal dialogs for an Activity: a generic two-button dialog whose clicks go to a
 * DlgClickListener, and four version-update dialogs, one for each update bean type. Every entry
 * point first checks that it runs on the main looper; on any other thread it only logs a client
 * error and goes on. Each update dialog is a CommonGuideDialog inflated from a layout, and its
 * views are filled inside the setConfig lambda. The update button runs the caller's callback and
 * then dismisses the dialog. Three of the overloads split release notes on "&" into one row each.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.bean.VersionCheck;
import cn.syvefen.android.client.component.middle.platform.version.bean.LYBVersionUpdateBean;
import cn.syvefen.android.client.component.middle.platform.version.bean.VersionFormalBean;
import cn.syvefen.android.client.component.middle.platform.version.bean.VersionUpdateBean;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;

import com.syvefen.android.client.component.middle.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DialogUtil {
    /**
     * Passed as the first argument to DlgClickListener.onClick to tell which button was tapped.
     */
    public static final int EV_LEFT = 1;
    public static final int EV_RIGHT = 2;

    /**
     * Returns the shown dialog, or null when the activity is already finishing, so callers must
     * check for null. The dialog can't be cancelled with the back key or an outside tap.
     */
    public static Dialog showDialog(final Activity atv, String title, String msg, String leftButton, String rightButton, final DlgClickListener listener) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, title + "DialogUtil showDialog on wrong thread " + Thread.currentThread().getName());
        }
        final Dialog dialog = new Dialog(atv, R.style.ThemeDialog);
        View dialogView = LayoutInflater.from(atv).inflate(R.layout.dlg_with_title, null);
        TextView txtTitle = dialogView.findViewById(R.id.dlg_with_title_title);
        TextView txtMsg = dialogView.findViewById(R.id.dlg_with_title_msg);
        TextView txtLeft = dialogView.findViewById(R.id.dlg_with_title_left);
        TextView txtRight = dialogView.findViewById(R.id.dlg_with_title_right);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        txtLeft.setText(leftButton);
        txtRight.setText(rightButton);
        // Clicks are routed by view id. The dialog is passed along but not dismissed here, so the
        // listener, which must not be null, has to close it.
        View.OnClickListener listenerActivity = v -> {
            int viewId = v.getId();
            if (viewId == R.id.dlg_with_title_left) {
                listener.onClick(DialogUtil.EV_LEFT, dialog);
            } else if (viewId == R.id.dlg_with_title_right) {
                listener.onClick(DialogUtil.EV_RIGHT, dialog);
            }
        };
        txtLeft.setOnClickListener(listenerActivity);
        txtRight.setOnClickListener(listenerActivity);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        // Checked after the views are built but before show(), so no window is shown for an
        // activity that is going away.
        if (atv.isFinishing()) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    /**
     * The release notes come from versionCheck.android.text. It must be non-null, because it is
     * split without the emptiness check the other overloads make.
     */
    public static void showVersionDialog(Activity atv, VersionCheck versionCheck, CallBackObject pCallBackObject) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "DialogUtil showVersionDialog1 on wrong thread " + Thread.currentThread().getName());
        }
        CommonGuideDialog dialog = new CommonGuideDialog(atv, R.layout.dialog_update_version, false);
        dialog.setConfig(d -> {
            ((TextView) d.findViewById(R.id.tv_version)).setText(versionCheck.android.version);
            //设置是否强制更新
            View imgClose = d.findViewById(R.id.img_close);
            // A forced update hides the close icon, so the user can't close the dialog from it.
            imgClose.setVisibility(versionCheck.android.force ? View.GONE : View.VISIBLE);
            LinearLayout llContent = (LinearLayout) d.findViewById(R.id.ll_up_content);
            // Clears existing children so the container holds only the rows added below.
            llContent.removeAllViews();
            // Entries are separated by "&" and empty pieces are dropped: "Fix crash&&New theme"
            // yields two rows.
            for (String content : versionCheck.android.text.split("&")) {
                if (!TextUtils.isEmpty(content)) {
                    View rootView = LayoutInflater.from(atv).inflate(R.layout.item_update_content, null, false);
                    TextView tvTips = rootView.findViewById(R.id.tv_content);
                    tvTips.setText(content);
                    llContent.addView(rootView);
                }
            }
            imgClose.setOnClickListener(view -> d.dismiss());
            d.findViewById(R.id.fl_update).setOnClickListener(view -> {
                // The caller's callback receives the clicked view and runs before the dialog is
                // dismissed.
                pCallBackObject.callSuc(view);
                d.dismiss();
            });
        }, false);
        dialog.setBgTransparent();
        dialog.show();
    }

    /**
     * Same layout as the VersionCheck overload, but the fields come from strategy and forcing
     * comes from isForce(). An empty toast leaves the notes area with no rows.
     */
    public static void showVersionDialog(Activity atv, VersionUpdateBean versionCheck, CallBackObject pCallBackObject) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "DialogUtil showVersionDialog2 on wrong thread " + Thread.currentThread().getName());
        }
        CommonGuideDialog dialog = new CommonGuideDialog(atv, R.layout.dialog_update_version, false);
        dialog.setConfig(d -> {
            ((TextView) d.findViewById(R.id.tv_version)).setText(versionCheck.strategy.version);
            //设置是否强制更新
            View imgClose = d.findViewById(R.id.img_close);
            imgClose.setVisibility(versionCheck.isForce() ? View.GONE : View.VISIBLE);
            LinearLayout llContent = (LinearLayout) d.findViewById(R.id.ll_up_content);
            llContent.removeAllViews();
            if (!TextUtils.isEmpty(versionCheck.strategy.toast)) {
                for (String content : versionCheck.strategy.toast.split("&")) {
                    if (!TextUtils.isEmpty(content)) {
                        View rootView = LayoutInflater.from(atv).inflate(R.layout.item_update_content, null, false);
                        TextView tvTips = rootView.findViewById(R.id.tv_content);
                        tvTips.setText(content);
                        llContent.addView(rootView);
                    }
                }
            }
            imgClose.setOnClickListener(view -> d.dismiss());
            d.findViewById(R.id.fl_update).setOnClickListener(view -> {
                pCallBackObject.callSuc(view);
                d.dismiss();
            });
        }, false);
        dialog.setBgTransparent();
        dialog.show();
    }

    public static void showVersionDialog(Activity atv, VersionFormalBean versionCheck, CallBackObject pCallBackObject) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "DialogUtil showVersionDialog3 on wrong thread " + Thread.currentThread().getName());
        }
        CommonGuideDialog dialog = new CommonGuideDialog(atv, R.layout.dialog_update_version, false);
        dialog.setConfig(d -> {
            ((TextView) d.findViewById(R.id.tv_version)).setText(versionCheck.version);
            View imgClose = d.findViewById(R.id.img_close);
            // For this bean the close icon is always shown, and no forced mode is applied.
            imgClose.setVisibility(View.VISIBLE);
            LinearLayout llContent = (LinearLayout) d.findViewById(R.id.ll_up_content);
            llContent.removeAllViews();
            if (!TextUtils.isEmpty(versionCheck.toast)) {
                for (String content : versionCheck.toast.split("&")) {
                    if (!TextUtils.isEmpty(content)) {
                        View rootView = LayoutInflater.from(atv).inflate(R.layout.item_update_content, null, false);
                        TextView tvTips = rootView.findViewById(R.id.tv_content);
                        tvTips.setText(content);
                        llContent.addView(rootView);
                    }
                }
            }
            imgClose.setOnClickListener(view -> d.dismiss());
            d.findViewById(R.id.fl_update).setOnClickListener(view -> {
                pCallBackObject.callSuc(view);
                d.dismiss();
            });
        }, false);
        dialog.setBgTransparent();
        dialog.show();
    }

    public static void showVersionDialog(@NonNull Activity atv, LYBVersionUpdateBean updateBean, @NonNull Function0<Unit> function0) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "DialogUtil showVersionDialog4 on wrong thread " + Thread.currentThread().getName());
        }
        // An update state of 2 counts as forced, and that also passes false as the dialog's third
        // constructor argument.
        boolean isForce = updateBean.getUpdateState() == 2;
        CommonGuideDialog dialog = new CommonGuideDialog(atv, R.layout.dialog_ring_version_update, !isForce);
        dialog.setConfig(d -> {
            ((TextView) d.findViewById(R.id.tv_title_update_version)).setText(updateBean.getTipTitle());
            //设置是否强制更新
            View imgClose = d.findViewById(R.id.img_close);
            imgClose.setVisibility(View.VISIBLE);
            TextView tvVersionContent = (TextView) d.findViewById(R.id.tv_version_description);

            String content = updateBean.getTipContent();
            // Whitespace-only text counts as empty, so a content of "   " shows the update_default
            // string instead.
            if (!TextUtils.isEmpty(content) && (content == null || content.trim().length() > 0)) {
                tvVersionContent.setText(content);
            } else {
                tvVersionContent.setText(R.string.update_default);
            }
            // When forced, the close icon is hidden and gets no listener; otherwise tapping it
            // dismisses the dialog.
            if (isForce) {
                imgClose.setVisibility(View.GONE);
            } else {
                imgClose.setOnClickListener(view -> d.dismiss());
            }
            // The callback runs before dismissal, as in the other overloads.
            d.findViewById(R.id.tv_update_immediately).setOnClickListener(view -> {
                function0.invoke();
                d.dismiss();
            });
        }, false);
        dialog.setBgTransparent();
        dialog.show();
    }

    /**
     * Receives EV_LEFT or EV_RIGHT together with the dialog, so the handler can dismiss it.
     */
    public interface DlgClickListener {
        void onClick(int evLeftOrRight, Dialog dialog);
    }
}
