/*
 * Gives typed access to the icon and the text of the c_ct_label_layout layout, whose root is a
 * LinearLayout. Either inflate overload loads the layout and defers to bind. Bind requires both
 * children; if one is absent, it throws an error naming the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLabelLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MateImageView labelIcon;
    @NonNull
    public final TextView labelText;

    /**
     * Private so that every instance comes from bind with both views present.
     */
    private CCtLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull MateImageView labelIcon, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelIcon = labelIcon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLabelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. The view is added to it
        // afterwards, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLabelLayoutBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error below.
        int id;
        // label_icon is checked before label_text, so when both are missing the error names
        // label_icon.
        missingId: {
            id = R.id.label_icon;
            MateImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException after
            // both children were found.
            return new CCtLabelLayoutBinding((LinearLayout) rootView, labelIcon, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
