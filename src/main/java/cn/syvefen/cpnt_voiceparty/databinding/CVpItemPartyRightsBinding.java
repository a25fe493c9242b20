/*
 * Wraps the c_vp_item_party_rights layout, whose root is a single TextView, so tvRights and
 * getRoot return the same object. Neither inflate overload looks up children; bind just checks and
 * casts the root.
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

public final class CVpItemPartyRightsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvRights;

    /**
     * Both arguments are the same TextView when called from bind.
     */
    private CVpItemPartyRightsBinding(@NonNull TextView rootView, @NonNull TextView tvRights) {
        this.rootView = rootView;
        this.tvRights = tvRights;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemPartyRightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPartyRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater never attaches here; attaching is done by addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_party_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPartyRightsBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this guard turns a null root into an exception
        // that names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the rights label.
        TextView tvRights = (TextView) rootView;

        // Throws ClassCastException if the layout root is ever changed from a TextView.
        return new CVpItemPartyRightsBinding((TextView) rootView, tvRights);
    }
}
