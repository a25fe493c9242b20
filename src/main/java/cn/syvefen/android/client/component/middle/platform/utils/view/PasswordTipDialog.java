package cn.syvefen.android.client.component.middle.platform.utils.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Pattern;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.lib.basic.utils.ToastUtils;

/**
 * The password complexity rule of the login pages (password_compliex_require: 8 to 16 characters,
 * with letters and digits) and the tip shown when a password breaks it.
 */
public class PasswordTipDialog {

    private static final Pattern RULE = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z]).{8,16}$");

    /** True when the password keeps the rule; otherwise the tip is shown and false returned. */
    public static boolean checkPassword(Context context, String pwd, String tip) {
        if (!TextUtils.isEmpty(pwd) && RULE.matcher(pwd).matches()) {
            return true;
        }
        if (context instanceof FragmentActivity) {
            RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
            config.setDialogType(RingDialogType.P37);
            config.setTitle(tip == null ? "" : tip);
            config.setConfirmText("确定");
            RingDialog.build(config).showDialog(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            ToastUtils.show(tip);
        }
        return false;
    }
}
