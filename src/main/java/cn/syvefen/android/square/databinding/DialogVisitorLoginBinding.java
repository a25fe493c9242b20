/*
 * Binds the dialog_visitor_login layout to one object of typed, non-null fields. The layout's root
 * is a LinearLayout holding an EditText, several TextViews, an ImageView and two nested layouts.
 * Callers either use one of the two inflate overloads or pass an already inflated root to bind;
 * both paths end in bind. bind looks up each child by id and calls the private constructor only
 * when every lookup has returned a view. If a child is missing, construction stops with a
 * NullPointerException naming its id, so a returned instance never holds a null view.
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

public final class DialogVisitorLoginBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object as rootLayout, because
     * bind passes the root cast to LinearLayout for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView loginNewAgreement;

    @NonNull
    public final LinearLayout payLayout;

    @NonNull
    public final RelativeLayout rlDown;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Private so that instances come only from bind, which calls it only after every lookup has
     * returned a non-null view.
     */
    private DialogVisitorLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
            @NonNull EditText etPhone, @NonNull TextView loginNewAgreement,
            @NonNull LinearLayout payLayout, @NonNull RelativeLayout rlDown,
            @NonNull LinearLayout rootLayout, @NonNull TextView title,
            @NonNull TextView tvCountryCode, @NonNull TextView tvLogin,
            @NonNull TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.etPhone = etPhone;
        this.loginNewAgreement = loginNewAgreement;
        this.payLayout = payLayout;
        this.rlDown = rlDown;
        this.rootLayout = rootLayout;
        this.title = title;
        this.tvCountryCode = tvCountryCode;
        this.tvLogin = tvLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVisitorLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so here the parent only supplies
        // layout parameters and inflate returns the layout root, not the parent. The explicit
        // addView below does the attaching. When attachToParent is true, parent must not be null,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_visitor_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVisitorLoginBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress. Each break leaves it set to the first id that
        // was not found, and the code after the block turns that id into the error message.
        int id;
        missingId: {
            id = R.id.cancel;
            ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.login_new_agreement;
            TextView loginNewAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginNewAgreement == null) {
                break missingId;
            }

            id = R.id.payLayout;
            LinearLayout payLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (payLayout == null) {
                break missingId;
            }

            id = R.id.rlDown;
            RelativeLayout rlDown = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDown == null) {
                break missingId;
            }

            // This is the root layout itself, not a child, so it is taken by cast rather than
            // looked up. A root that is not a LinearLayout throws ClassCastException here, before
            // title and the later ids are checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            return new DialogVisitorLoginBinding((LinearLayout) rootView, cancel, etPhone,
                    loginNewAgreement, payLayout, rlDown, rootLayout, title, tvCountryCode, tvLogin,
                    tvPrivacyPolicy);
        }
        // Example: if cancel, etPhone and the agreement text are all found until
        // login_new_agreement returns null, id still holds R.id.login_new_agreement. The message
        // then ends with that resource's name in package:id/login_new_agreement form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
