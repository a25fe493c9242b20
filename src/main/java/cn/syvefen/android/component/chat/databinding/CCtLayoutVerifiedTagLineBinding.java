/*
 * Binds the verified-tag line layout, a LinearLayout root with a FlowLayoutWithMaxLine and a
 * SpannableTextView as required children. inflate turns the layout resource into views and
 * delegates to bind. bind looks up the two children in turn and throws NullPointerException naming
 * the first one it cannot find. The root is exposed both through getRoot and as
 * llCtLayoutVerifiedTagLine.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SpannableTextView;
import cn.syvefen.android.platform.view.FlowLayoutWithMaxLine;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutVerifiedTagLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final FlowLayoutWithMaxLine flCtLayoutVerifiedTagLine;

    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @androidx.annotation.NonNull
    public final LinearLayout llCtLayoutVerifiedTagLine;

    @androidx.annotation.NonNull
    public final SpannableTextView textTip;

    private CCtLayoutVerifiedTagLineBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull FlowLayoutWithMaxLine flCtLayoutVerifiedTagLine,
            @androidx.annotation.NonNull LinearLayout llCtLayoutVerifiedTagLine,
            @androidx.annotation.NonNull SpannableTextView textTip) {
        this.rootView = rootView;
        this.flCtLayoutVerifiedTagLine = flCtLayoutVerifiedTagLine;
        this.llCtLayoutVerifiedTagLine = llCtLayoutVerifiedTagLine;
        this.textTip = textTip;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLayoutVerifiedTagLineBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutVerifiedTagLineBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only layout params here; the explicit addView attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_verified_tag_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutVerifiedTagLineBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reused for each lookup, so when the chain fails it still holds the id that was not
        // found.
        int id = R.id.fl_ct_layout_verified_tag_line;
        FlowLayoutWithMaxLine flCtLayoutVerifiedTagLine = (FlowLayoutWithMaxLine) ViewBindings.findChildViewById(rootView, id);
        if (flCtLayoutVerifiedTagLine != null) {
            // Throws ClassCastException if the root is not a LinearLayout; this runs only after
            // the flow layout has been found.
            LinearLayout llCtLayoutVerifiedTagLine = (LinearLayout) rootView;

            id = R.id.text_tip;
            SpannableTextView textTip = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTip != null) {
                return new CCtLayoutVerifiedTagLineBinding((LinearLayout) rootView, flCtLayoutVerifiedTagLine,
                        llCtLayoutVerifiedTagLine, textTip);
            }
        }
        // Reached when either lookup fails. For example, if fl_ct_layout_verified_tag_line is
        // found but text_tip is not, id was set to text_tip, so the message names text_tip.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
