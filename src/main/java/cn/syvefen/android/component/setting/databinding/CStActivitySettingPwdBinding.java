/*
 * Holds typed references to the views of the password-settings layout so callers reach them
 * without their own ID lookups. Both inflate overloads build c_st_activity_setting_pwd and hand
 * its root to bind, and a caller with an already inflated view can call bind directly. bind
 * resolves nine child views by ID in a fixed order and throws at the first one absent, so an
 * instance exists only when every field is set. getRoot returns the same LinearLayout that bind
 * received.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStActivitySettingPwdBinding implements ViewBinding {
    /**
     * The view bind was called with; it is private and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlOriginalPwd;

    @NonNull
    public final EditText settingOnePwd;

    @NonNull
    public final ImageView settingOnePwdIvbtn;

    @NonNull
    public final EditText settingThreePwd;

    @NonNull
    public final ImageView settingThreePwdIvbtn;

    @NonNull
    public final EditText settingTwoPwd;

    @NonNull
    public final ImageView settingTwoPwdIvbtn;

    @NonNull
    public final TextView tvCodeValid;

    @NonNull
    public final TextView tvPasswordTip;

    /**
     * Private so that bind is the only way to build an instance, and bind calls it only after all
     * nine lookups succeed; each field is assigned once and never changes.
     */
    private CStActivitySettingPwdBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlOriginalPwd, @NonNull EditText settingOnePwd,
            @NonNull ImageView settingOnePwdIvbtn, @NonNull EditText settingThreePwd,
            @NonNull ImageView settingThreePwdIvbtn, @NonNull EditText settingTwoPwd,
            @NonNull ImageView settingTwoPwdIvbtn, @NonNull TextView tvCodeValid,
            @NonNull TextView tvPasswordTip) {
        this.rootView = rootView;
        this.rlOriginalPwd = rlOriginalPwd;
        this.settingOnePwd = settingOnePwd;
        this.settingOnePwdIvbtn = settingOnePwdIvbtn;
        this.settingThreePwd = settingThreePwd;
        this.settingThreePwdIvbtn = settingThreePwdIvbtn;
        this.settingTwoPwd = settingTwoPwd;
        this.settingTwoPwdIvbtn = settingTwoPwdIvbtn;
        this.tvCodeValid = tvCodeValid;
        this.tvPasswordTip = tvPasswordTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStActivitySettingPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; passing true with a null parent makes
     * the addView call throw a NullPointerException.
     */
    @NonNull
    public static CStActivitySettingPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because with true, inflate would return the parent rather
        // than the new layout, and bind would then search the wrong view; attaching is done by
        // addView instead.
        View root = inflater.inflate(R.layout.c_st_activity_setting_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStActivitySettingPwdBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in alphabetical order of ID name, and id is reassigned before each one,
            // so after a break it holds the ID whose lookup failed.
            id = R.id.rlOriginalPwd;
            RelativeLayout rlOriginalPwd = ViewBindings.findChildViewById(rootView, id);
            if (rlOriginalPwd == null) {
                break missingId;
            }

            id = R.id.setting_one_pwd;
            EditText settingOnePwd = ViewBindings.findChildViewById(rootView, id);
            if (settingOnePwd == null) {
                break missingId;
            }

            id = R.id.setting_one_pwd_ivbtn;
            ImageView settingOnePwdIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (settingOnePwdIvbtn == null) {
                break missingId;
            }

            id = R.id.setting_three_pwd;
            EditText settingThreePwd = ViewBindings.findChildViewById(rootView, id);
            if (settingThreePwd == null) {
                break missingId;
            }

            id = R.id.setting_three_pwd_ivbtn;
            ImageView settingThreePwdIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (settingThreePwdIvbtn == null) {
                break missingId;
            }

            id = R.id.setting_two_pwd;
            EditText settingTwoPwd = ViewBindings.findChildViewById(rootView, id);
            if (settingTwoPwd == null) {
                break missingId;
            }

            id = R.id.setting_two_pwd_ivbtn;
            ImageView settingTwoPwdIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (settingTwoPwdIvbtn == null) {
                break missingId;
            }

            id = R.id.tvCodeValid;
            TextView tvCodeValid = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeValid == null) {
                break missingId;
            }

            id = R.id.tv_password_tip;
            TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTip == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here even though every child was found.
            return new CStActivitySettingPwdBinding((LinearLayout) rootView, rlOriginalPwd,
                    settingOnePwd, settingOnePwdIvbtn, settingThreePwd, settingThreePwdIvbtn,
                    settingTwoPwd, settingTwoPwdIvbtn, tvCodeValid, tvPasswordTip);
        }
        // getResourceName gives the package:id/entry form, so a layout lacking tv_password_tip
        // yields a message ending in :id/tv_password_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
