/*
 * Wraps the c_vp_item_msg_open_pk layout, a LinearLayout root with two TextViews, in a typed
 * holder. Both inflate overloads end in bind. bind looks up each required child by id and either
 * builds the binding or throws, naming the first view it could not find. The constructor is
 * private, so bind is the only way to get an instance, and every public field it sets is non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgOpenPkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUpdate;

    private CVpItemMsgOpenPkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgOpenPkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgOpenPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but the view is
        // never attached here. Attaching is done below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_open_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgOpenPkBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The labeled block checks ids in field order. Any failed lookup falls through to the
        // throw, with id still holding the lookup that failed.
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tvUpdate;
                TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
                if (tvUpdate != null) {
                    // rootView must itself be a LinearLayout. Any other root type fails on this
                    // cast with a ClassCastException instead of the missing-view error.
                    return new CVpItemMsgOpenPkBinding((LinearLayout) rootView, tvContent, tvUpdate);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if tvContent is found but tvUpdate is absent, id stays R.id.tvUpdate and
        // the message ends with a name of the form package:id/tvUpdate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
