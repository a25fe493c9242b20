package cn.syvefen.android.client.component.middle.platform.tools;

import android.content.Context;
import android.content.DialogInterface;

import cn.syvefen.lib.basic.utils.EmptyUtils;

import com.syvefen.android.client.component.middle.platform.R;
import com.sinping.iosdialog.dialog.listener.OnBtnClickL;

import m7.d_2;

/**
 * Helpers that build and show common dialogs.
 */
public class RingDialogTools {
    public interface DialogDismissListener {
        void onDismiss();
    }
    public interface DialogListener {
        /**
         * Returning true keeps the dialog open; returning false lets it close.
         */
        boolean onLeftBtnClick();
        boolean onRightBtnClick();
    }

    /**
     * The dialog is cancelable, and the cancel flag is forwarded as canceledOnTouchOutside.
     */
    public static d_2 showNormalDialog(Context mContext, String content, String leftText, String rightText, DialogListener listener) {
        return showNormalDialog(mContext, content, leftText, rightText, true, listener);
    }

    public static void showOneBtnDialog(Context mContext, String title, String content) {
        d_2 dialog = new d_2(mContext);
        ((d_2) dialog.q(true).w(title).l(content)
                .g(1)
                .i(mContext.getString(R.string.planet_confirm)))
                .show();
        // The click handler is set after show; the button closes the dialog.
        dialog.v(() -> dialog.dismiss());
    }

    public static void showOneBtnNotitleDialog(Context mContext, String content) {
        d_2 dialog = new d_2(mContext);
        dialog.q(false).l(content)
                .g(1)
                .i(mContext.getString(R.string.planet_confirm))
                .show();
        dialog.v(() -> dialog.dismiss());
    }

    public static d_2 showNormalDialog(Context mContext, String content, String leftText, String rightText, boolean cancel, DialogListener listener) {
        // No title, and cancelable is always true.
        return showNormalDialog(mContext, null, content, leftText, rightText, true, cancel, listener, null);
    }
    public static d_2 showNormalDialog(Context mContext, String title, final String content, String leftText, String rightText, boolean cancelable, boolean canceledOnTouchOutside, DialogListener listener, final DialogDismissListener dismissListener) {
        final d_2 dialog = new d_2(mContext);
        // An empty title shows the dialog without a title area.
        if (!EmptyUtils.textIsEmpty(title)) {
            dialog.q(true).setTitle(title);
        } else {
            dialog.q(false);
        }
        // Empty content is left unset.
        if (!EmptyUtils.textIsEmpty(content)) {
            dialog.l(content);
        }
        //2个按钮都显示
        if (!EmptyUtils.textIsEmpty(leftText) && !EmptyUtils.textIsEmpty(rightText)) {
            dialog.i(leftText, rightText);
            // Each click closes the dialog unless the listener exists and returns true.
            dialog.v(() -> {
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
            ((d_2) dialog.g(1)).i(leftText);
            // Only the left text is present, so a single button is used and it reports as a left
            // click.
            dialog.v(() -> {
                if (listener == null || !listener.onLeftBtnClick()) {
                    dialog.dismiss();
                }
            });
        } else if (!EmptyUtils.textIsEmpty(rightText)) {
            //只显示rightText这个按钮
            ((d_2) dialog.g(1)).i(rightText);
            // Only the right text is present, so a single button is used and it reports as a right
            // click.
            dialog.v(() -> {
                if (listener == null || !listener.onRightBtnClick()) {
                    dialog.dismiss();
                }
            });
        }
        // Skipped when null, so no dismiss callback is set.
        if (dismissListener != null) {
            dialog.setOnDismissListener((DialogInterface dialog1) -> dismissListener.onDismiss());
        }
        dialog.setCancelable(cancelable);
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static void showOneBtnNotitleDialog(Context mContext, String content, final OnBtnClickL listener) {
        final d_2 dialog = new d_2(mContext);
        dialog.q(false).l(content)
                .g(1)
                .i(mContext.getString(R.string.planet_confirm))
                .show();
        // The dialog closes before the listener runs, so the listener sees it already dismissed.
        dialog.v(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    public static void showOneBtnDialog(Context mContext, String title, String content, String btnText) {
        d_2 dialog = new d_2(mContext);
        ((d_2) dialog.q(true).w(title).l(content)
                .g(1)
                .i(btnText))
                .show();
        dialog.v(() -> dialog.dismiss());
    }

    /**
     * This variant shows no title and uses caller-supplied button text.
     */
    public static void showOneBtnDialog(Context mContext, String content, String btnText, final OnBtnClickL listener) {
        final d_2 dialog = new d_2(mContext);
        dialog.q(false).l(content)
                .g(1)
                .i(btnText)
                .show();
        dialog.v(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }
}
