/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. The short method names are the
 * ones the project calls. Each shows a real NormalDialog: one-button notices, and two-button
 * confirmations whose left button calls OnBtnClick.cancel() and right button OnBtnClick.sure().
 */
package com.sinping.iosdialog.dialog.utils;

import android.app.Activity;
import android.content.Context;

import com.sinping.iosdialog.dialog.widget.NormalDialog;

public class DialogUtils {

    private static final String CANCEL = "取消";
    private static final String SURE = "确定";

    /** Answer of a two-button dialog. */
    public interface OnBtnClick {
        void sure();

        void cancel();
    }

    private DialogUtils() {
    }

    /** A notice with one button that closes it. */
    private static NormalDialog notice(Context context, String title, String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(title != null && !title.isEmpty()).title(title).content(content)
                .btnNum(1).btnText(SURE);
        dialog.setOnBtnClickL(dialog::dismiss);
        return dialog;
    }

    /** A two-button dialog: the left button answers cancel(), the right one sure(); both close it. */
    private static NormalDialog confirm(Context context, String title, String cancelText, String sureText,
                                        String content, final OnBtnClick onBtnClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(title != null && !title.isEmpty()).title(title).content(content)
                .btnNum(2).btnText(cancelText, sureText);
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            if (onBtnClick != null) {
                onBtnClick.cancel();
            }
        }, () -> {
            dialog.dismiss();
            if (onBtnClick != null) {
                onBtnClick.sure();
            }
        });
        return dialog;
    }

    /** Confirmation of a message, no title. */
    public static void A(Context context, String content, OnBtnClick onBtnClick) {
        confirm(context, null, CANCEL, SURE, content, onBtnClick).show();
    }

    /** Confirmation with a title and a message. */
    public static void C(Context context, String title, String content, OnBtnClick onBtnClick) {
        confirm(context, title, CANCEL, SURE, content, onBtnClick).show();
    }

    /** Confirmation with a title, the two button texts (left, right) and a message. */
    public static void D(Context context, String title, String cancelText, String sureText, String content,
                         OnBtnClick onBtnClick) {
        confirm(context, title, cancelText, sureText, content, onBtnClick).show();
    }

    /** Same as {@link #D}. */
    public static void showTwoBtnDialog(Context context, String title, String cancelText, String sureText,
                                        String content, OnBtnClick onBtnClick) {
        D(context, title, cancelText, sureText, content, onBtnClick);
    }

    /** Confirmation of a message, no title. */
    public static void z(Context context, String content, OnBtnClick onBtnClick) {
        confirm(context, null, CANCEL, SURE, content, onBtnClick).show();
    }

    /** Confirmation of a message, with the dialog's cancel rules. */
    public static void showConfirmDialog(Context context, String content, OnBtnClick onBtnClick,
                                         boolean cancelable, boolean canceledOnTouchOutside) {
        NormalDialog dialog = confirm(context, null, CANCEL, SURE, content, onBtnClick);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** A one-button notice of a message. */
    public static void y(Context context, String content) {
        notice(context, null, content).show();
    }

    /** A one-button notice of a message. */
    public static void showMessage(Context context, String content) {
        notice(context, null, content).show();
    }

    /** A one-button notice with a title and a message. */
    public static void x(Activity activity, String title, String content) {
        notice(activity, title, content).show();
    }

    /** A one-button notice of a message; the callback runs once it has closed. */
    public static void w(Activity activity, String content, final Runnable onDismiss) {
        NormalDialog dialog = notice(activity, null, content);
        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        dialog.show();
    }
}
