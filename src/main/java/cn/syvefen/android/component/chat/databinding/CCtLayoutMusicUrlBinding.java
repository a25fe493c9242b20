/*
 * Binds a LinearLayout-rooted layout with a single TextView, txtUrl. Because there is only one
 * required child, bind checks it directly instead of stepping through a labeled block. Both
 * inflate overloads pass every new tree to bind.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutMusicUrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtUrl;

    private CCtLayoutMusicUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView txtUrl) {
        this.rootView = rootView;
        this.txtUrl = txtUrl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here. The addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_music_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding bind(@NonNull View rootView) {
        int id = R.id.txt_url;
        TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
        // The one required child is absent, so the resource name of txt_url is put into the
        // message before throwing.
        if (txtUrl == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when txtUrl was found; the root must also be a LinearLayout for the cast to
        // succeed.
        return new CCtLayoutMusicUrlBinding((LinearLayout) rootView, txtUrl);
    }
}
