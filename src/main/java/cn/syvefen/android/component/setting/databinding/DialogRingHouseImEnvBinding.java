/*
 * Binds the IM environment dialog layout: three Buttons, a TextView held as btnSure, two EditTexts
 * and a tip TextView under a ConstraintLayout root. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind looks up each child by id in a fixed order and
 * constructs the holder only after all seven are found. getRoot returns that root for the caller
 * to display. Any absent child aborts with a NullPointerException naming that child's id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRingHouseImEnvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGray;

    @NonNull
    public final Button btnPro;

    /**
     * Unlike btnGray, btnPro and btnTest, this one is typed as TextView, so callers get only
     * TextView methods on it.
     */
    @NonNull
    public final TextView btnSure;

    @NonNull
    public final Button btnTest;

    @NonNull
    public final EditText etIP;

    @NonNull
    public final EditText etPort;

    @NonNull
    public final TextView tvTip;

    private DialogRingHouseImEnvBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGray,
                                        @NonNull Button btnPro, @NonNull TextView btnSure, @NonNull Button btnTest,
                                        @NonNull EditText etIP, @NonNull EditText etPort, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnGray = btnGray;
        this.btnPro = btnPro;
        this.btnSure = btnSure;
        this.btnTest = btnTest;
        this.etIP = etIP;
        this.etPort = etPort;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRingHouseImEnvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRingHouseImEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent here only supplies layout params, and attaching happens separately below.
        // That step requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ring_house_im_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRingHouseImEnvBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported
        int id;
        // Lookups run in this order and stop at the first null, so if etIP and etPort are both
        // absent, only etIP is reported.
        missingId: {
            id = R.id.btnGray;
            Button btnGray = ViewBindings.findChildViewById(rootView, id);
            if (btnGray == null) {
                break missingId;
            }

            id = R.id.btnPro;
            Button btnPro = ViewBindings.findChildViewById(rootView, id);
            if (btnPro == null) {
                break missingId;
            }

            id = R.id.btnSure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.btnTest;
            Button btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.etIP;
            EditText etIP = ViewBindings.findChildViewById(rootView, id);
            if (etIP == null) {
                break missingId;
            }

            id = R.id.etPort;
            EditText etPort = ViewBindings.findChildViewById(rootView, id);
            if (etPort == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after all seven children were found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new DialogRingHouseImEnvBinding((ConstraintLayout) rootView, btnGray, btnPro, btnSure, btnTest,
                    etIP, etPort, tvTip);
        }
        // id still holds the id whose lookup returned null, and getResourceName turns it into the
        // package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
