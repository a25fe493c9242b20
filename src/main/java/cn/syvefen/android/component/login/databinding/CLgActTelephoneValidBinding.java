/*
 * Ties the views of the telephone validation layout to typed fields. The inflate overloads inflate
 * the layout resource and pass its root to bind, which looks up nine children by id in a fixed
 * order and throws on the first one missing, so any returned instance has all fields set. The root
 * has no public field of its own and is reachable only through getRoot.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgActTelephoneValidBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivBack;
    /**
     * Declared and cast as a TextView, so the view with this id in the layout must be a TextView
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final TextView ivValid;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final TextView tvCountryCode;
    @NonNull
    public final TextView tvFeedBack;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this, and only after checking each argument for null.
     */
    private CLgActTelephoneValidBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull TextView ivValid, @NonNull RelativeLayout rlBack, @NonNull TextView tvCountryCode, @NonNull TextView tvFeedBack, @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivValid = ivValid;
        this.rlBack = rlBack;
        this.tvCountryCode = tvCountryCode;
        this.tvFeedBack = tvFeedBack;
        this.tvGetCode = tvGetCode;
        this.tvTip = tvTip;
    }

    /**
     * The root is cast to RelativeLayout only after all nine lookups succeed, so a missing child
     * is reported before a wrong root type would be.
     */
    @NonNull
    public static CLgActTelephoneValidBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the failure message below names the view that was
        // missing.
        int id = R.id.etCode;
        EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etCode != null) {
            id = R.id.etPhone;
            EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.ivValid;
                    TextView ivValid = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (ivValid != null) {
                        id = R.id.rlBack;
                        RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rlBack != null) {
                            id = R.id.tvCountryCode;
                            TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvCountryCode != null) {
                                id = R.id.tvFeedBack;
                                TextView tvFeedBack = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvFeedBack != null) {
                                    id = R.id.tvGetCode;
                                    TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvGetCode != null) {
                                        id = R.id.tvTip;
                                        TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTip != null) {
                                            // A root that is not a RelativeLayout fails this cast
                                            // with ClassCastException.
                                            return new CLgActTelephoneValidBinding((RelativeLayout) rootView, etCode, etPhone, ivBack, ivValid, rlBack, tvCountryCode, tvFeedBack, tvGetCode, tvTip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if etCode and etPhone are found but ivBack is not, id holds R.id.ivBack and the
        // message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static CLgActTelephoneValidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActTelephoneValidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent still supplies layout params.
        // With attachToParent true and parent null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_act_telephone_valid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
