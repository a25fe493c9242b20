/*
 * Binds layout c_ct_view_guide_warnning, whose root is a RelativeLayout holding two required
 * TextViews, into one object with typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID and builds an instance only when all of them are found, so a constructed
 * binding never holds a missing view.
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

public final class CCtViewGuideWarnningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvRedit;

    private CCtViewGuideWarnningBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
            @NonNull TextView tvRedit) {
        this.rootView = rootView;
        this.text = text;
        this.tvRedit = tvRedit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGuideWarnningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGuideWarnningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the parent only supplies layout params. Attaching is done
        // separately below, so bind always receives the inflated root itself. attachToParent true
        // needs a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.c_ct_view_guide_warnning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGuideWarnningBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the first ID that was not found.
        // For example, if text exists but tv_redit does not, the exception message ends in
        // id/tv_redit.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_redit;
            TextView tvRedit = ViewBindings.findChildViewById(rootView, id);
            if (tvRedit == null) {
                break missingId;
            }

            // The root is cast without a check, so an inflated root that is not a RelativeLayout
            // throws ClassCastException rather than the missing-view error.
            return new CCtViewGuideWarnningBinding((RelativeLayout) rootView, text, tvRedit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
