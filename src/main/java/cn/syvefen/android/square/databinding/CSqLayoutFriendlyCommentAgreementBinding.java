/*
 * Binds the c_sq_layout_friendly_comment_agreement layout into final fields. Its LinearLayout root
 * holds an EditText, an ImageView, two RelativeLayouts and five TextViews. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves all nine children by id and returns
 * an instance, or throws NullPointerException naming the first id it cannot find.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutFriendlyCommentAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as EditText, so the view under et_input must be an EditText or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout layoutInput;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOneKeyInput;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private CSqLayoutFriendlyCommentAgreementBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
            @NonNull ImageView ivClose, @NonNull RelativeLayout layoutInput,
            @NonNull RelativeLayout layoutTitle, @NonNull TextView tvAgreement, @NonNull TextView tvConfirm,
            @NonNull TextView tvContent, @NonNull TextView tvOneKeyInput, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.layoutInput = layoutInput;
        this.layoutTitle = layoutTitle;
        this.tvAgreement = tvAgreement;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvOneKeyInput = tvOneKeyInput;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no LayoutParams from a ViewGroup, and its layout_
     * attributes go unused.
     */
    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root rather than parent. Adding
        // the view is left to the next step, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_sq_layout_friendly_comment_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up et_input, iv_close, layout_input and layout_title, then the five TextViews from
     * tv_agreement to tv_title. The first null ends the search, so only that id is reported even
     * if later ones are also missing.
     */
    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        missingId: {
            id = R.id.et_input;
            EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_input;
            RelativeLayout layoutInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_one_key_input;
            TextView tvOneKeyInput = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOneKeyInput == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all nine lookups succeed, so a
            // missing child is reported before a wrong root type.
            return new CSqLayoutFriendlyCommentAgreementBinding((LinearLayout) rootView, etInput,
                    ivClose, layoutInput, layoutTitle, tvAgreement, tvConfirm, tvContent, tvOneKeyInput,
                    tvTitle);
        }
        // id is still set to the lookup that returned null, and getResourceName turns it into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
