/*
 * Binds the c_ct_item_love_bell_label layout, a RelativeLayout root holding one TextView,
 * label_name. The inflate methods pass the new view to bind, which returns the binding if
 * label_name is found and otherwise throws an exception that names that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemLoveBellLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The one child this binding exposes. bind has confirmed it is non-null before the constructor
     * runs.
     */
    @NonNull
    public final TextView labelName;

    /**
     * Private. bind calls it only after label_name has been found.
     */
    private CCtItemLoveBellLabelBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView labelName) {
        this.rootView = rootView;
        this.labelName = labelName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, and the addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_love_bell_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLoveBellLabelBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // This is the only lookup, so it is the only way the block can break and reach the
            // exception.
            id = R.id.label_name;
            TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }

            return new CCtItemLoveBellLabelBinding((RelativeLayout) rootView, labelName);
        }
        // id can only be R.id.label_name here, and its resource name becomes the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
