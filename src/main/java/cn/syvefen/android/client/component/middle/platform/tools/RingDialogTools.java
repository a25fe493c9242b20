/*
 * Builds and shows NormalDialog instances with one or two buttons. The convenience overloads
 * funnel into the nine-argument showNormalDialog, which picks the button layout from the non-empty
 * texts and lets DialogListener keep the dialog open. The one-button helpers always dismiss on
 * click; their listener variants then notify an OnBtnClickL.
 */
package cn.syvefen.android.client.component.middle.platform.tools;

import android.content.Context;
import android.content.DialogInterface;

import cn.syvefen.lib.basic.utils.EmptyUtils;

import com.syvefen.android.client.component.middle.platform.R;
import com.sinping.iosdialog.dialog.listener.OnBtnClickL;

import com.sinping.iosdialog.dialog.widget.NormalDialog;

public class RingDialogTools {
    public interface DialogDismissListener {
        void onDismiss();
    }
    /**
     * Return true to keep the dialog open; returning false lets the helper dismiss it.
     */
    public interface DialogListener {
        boolean onLeftBtnClick();
        boolean onRightBtnClick();
    }

    public static NormalDialog showNormalDialog(Context mContext, String content, String leftText, String rightText, DialogListener listener) {
        // On this path both cancelable and canceledOnTouchOutside end up true.
        return showNormalDialog(mContext, content, leftText, rightText, true, listener);
    }

    public static void showOneBtnDialog(Context mContext, String title, String content) {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(true).title(title).content(content)
                .btnNum(1)
                .btnText(mContext.getString(R.string.planet_confirm))
                .show();
        dialog.setOnBtnClickL(() -> dialog.dismiss());
    }

    public static void showOneBtnNotitleDialog(Context mContext, String content) {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false).content(content)
                .btnNum(1)
                .btnText(mContext.getString(R.string.planet_confirm))
                .show();
        dialog.setOnBtnClickL(() -> dialog.dismiss());
    }

    public static NormalDialog showNormalDialog(Context mContext, String content, String leftText, String rightText, boolean cancel, DialogListener listener) {
        // The title is null, so no title row is shown. Cancelable is fixed to true, the cancel
        // argument only sets canceledOnTouchOutside, and no dismiss listener is attached.
        return showNormalDialog(mContext, null, content, leftText, rightText, true, cancel, listener, null);
    }
    public static NormalDialog showNormalDialog(Context mContext, String title, final String content, String leftText, String rightText, boolean cancelable, boolean canceledOnTouchOutside, DialogListener listener, final DialogDismissListener dismissListener) {
        final NormalDialog dialog = new NormalDialog(mContext);
        // A title that EmptyUtils.textIsEmpty reports as empty hides the title row instead of
        // showing a blank header.
        if (!EmptyUtils.textIsEmpty(title)) {
            dialog.isTitleShow(true).title(title);
        } else {
            dialog.isTitleShow(false);
        }
        // Empty content leaves the dialog's content unset.
        if (!EmptyUtils.textIsEmpty(content)) {
            dialog.content(content);
        }
        //2个按钮都显示
        if (!EmptyUtils.textIsEmpty(leftText) && !EmptyUtils.textIsEmpty(rightText)) {
            dialog.btnText(leftText, rightText);
            dialog.setOnBtnClickL(() -> {
                // A null listener or a false result dismisses; for example, onLeftBtnClick
                // returning true leaves the dialog showing.
                if (listener == null || !listener.onLeftBtnClick()) {
                    dialog.dismiss();
                }
            }, () -> {
                if (listener == null || !listener.onRightBtnClick()) {
                    dialog.dismiss();
                }
            });
        } else if (!EmptyUtils.textIsEmpty(leftText)) {
            //只显示leftText这个按钮
            dialog.btnNum(1).btnText(leftText);
            dialog.setOnBtnClickL(() -> {
                if (listener == null || !listener.onLeftBtnClick()) {
                    dialog.dismiss();
                }
            });
        } else if (!EmptyUtils.textIsEmpty(rightText)) {
            //只显示rightText这个按钮
            dialog.btnNum(1).btnText(rightText);
            // With only rightText, the single button still reports through onRightBtnClick, so the
            // listener sees which side was configured.
            dialog.setOnBtnClickL(() -> {
                if (listener == null || !listener.onRightBtnClick()) {
                    dialog.dismiss();
                }
            });
        }
        if (dismissListener != null) {
            // Fires on any dismissal, whether from a button, the back key, or an outside tap when
            // those are allowed.
            dialog.setOnDismissListener((DialogInterface dialog1) -> dismissListener.onDismiss());
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static void showOneBtnNotitleDialog(Context mContext, String content, final OnBtnClickL listener) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false).content(content)
                .btnNum(1)
                .btnText(mContext.getString(R.string.planet_confirm))
                .show();
        // Dismisses first, then notifies, so the listener runs with the dialog already closing; a
        // null listener just closes it.
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    /**
     * Titled variant with caller-chosen button text and no listener.
     */
    public static void showOneBtnDialog(Context mContext, String title, String content, String btnText) {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(true).title(title).content(content)
                .btnNum(1)
                .btnText(btnText)
                .show();
        dialog.setOnBtnClickL(() -> dialog.dismiss());
    }

    /**
     * Untitled variant with caller-chosen button text, using the same dismiss-then-notify order.
     */
    public static void showOneBtnDialog(Context mContext, String content, String btnText, final OnBtnClickL listener) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false).content(content)
                .btnNum(1)
                .btnText(btnText)
                .show();
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }
}
