/*
 * Binds the user-card text layout, a LinearLayout root with one required SpannableTextView,
 * text_tip. inflate creates the view from the layout resource and calls bind. bind looks up the
 * child and throws when it is missing; otherwise it builds the binding with the root cast to
 * LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SpannableTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutUerCardTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child the binding exposes; bind guarantees it is non-null.
     */
    @NonNull
    public final SpannableTextView textTip;

    private CCtLayoutUerCardTextBinding(@NonNull LinearLayout rootView, @NonNull SpannableTextView textTip) {
        this.rootView = rootView;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from it; when
        // attachToParent is true parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_layout_uer_card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding bind(@NonNull View rootView) {
        int id = R.id.text_tip;
        // Only the root's descendants are searched; this throws ClassCastException if the view
        // with this id is not a SpannableTextView.
        SpannableTextView textTip = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
        if (textTip != null) {
            // The root is cast only after the child is found, so a missing child is reported first
            // even if the root type is also wrong.
            return new CCtLayoutUerCardTextBinding((LinearLayout) rootView, textTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
