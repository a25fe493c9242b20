/*
 * Binds the c_vp_item_associate_search layout, whose root is itself a TextView. The root and the
 * tvKtvAssociateWord field refer to the same view object, so no child lookup happens and bind can
 * fail only on a null or non-TextView root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpItemAssociateSearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvKtvAssociateWord;

    private CVpItemAssociateSearchBinding(@NonNull TextView rootView,
            @NonNull TextView tvKtvAssociateWord) {
        this.rootView = rootView;
        this.tvKtvAssociateWord = tvKtvAssociateWord;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemAssociateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemAssociateSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_associate_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemAssociateSearchBinding bind(@NonNull View rootView) {
        // Reports a null root as a NullPointerException with the message rootView, before any cast
        // is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a TextView; the same object is
        // passed twice below.
        TextView tvKtvAssociateWord = (TextView) rootView;

        return new CVpItemAssociateSearchBinding((TextView) rootView, tvKtvAssociateWord);
    }
}
