/*
 * Non-cancelable dialog with two choices. Agreeing dismisses it, stores the same StartUpSp flag
 * that PrivacyDialog writes and notifies the listener. The exit button calls exitProgram on
 * MartianApp.
 */
package cn.syvefen.android.component.startup.privacy;

import android.os.Bundle;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.lib.basic.app.MartianApp;

/**
 * 拒绝隐私Dialog
 *
 */
public class PrivacyRefuseDialog extends BaseDialogFragment {
    private PrivacyDialog.OnAgreeListener mListener;

    /**
     * Package-private, as is setAgreeListener, so only classes in this package can create and wire
     * it.
     */
    static PrivacyRefuseDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyRefuseDialog fragment = new PrivacyRefuseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warmly_tip2;
    }

    @Override
    protected void initViews(View contentView) {
        setCancelable(false);
        contentView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            // Uses the same key as PrivacyDialog, so accepting in either dialog leaves the same
            // stored state.
            StartUpSp.putBoolean("sp_key_agree_ring", true);
            if (mListener != null) {
                mListener.onAgree();
            }
        });
        contentView.findViewById(R.id.tv_exit_app).setOnClickListener(v -> MartianApp.getInstance().exitProgram());
    }

    void setAgreeListener(PrivacyDialog.OnAgreeListener listener) {
        mListener = listener;
    }
}
