/*
 * Binds a RelativeLayout-rooted video thumbnail layout holding a background ImageView and a
 * post-video button ImageView. inflate creates the tree and passes it to bind, which requires both
 * IDs and throws with the name of the first missing one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutPostVideoThumbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView postVideoBtn;

    private CCtLayoutPostVideoThumbBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBg, @NonNull ImageView postVideoBtn) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.postVideoBtn = postVideoBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutPostVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutPostVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params are taken from parent when it is given, while attaching waits for the
        // explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_post_video_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutPostVideoThumbBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // img_bg is resolved first, so if both views are missing only img_bg appears in the
        // message.
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.post_video_btn;
            ImageView postVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (postVideoBtn == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast. With any other root type it still
            // fails with ClassCastException, even though both children were found.
            return new CCtLayoutPostVideoThumbBinding((RelativeLayout) rootView, imgBg,
                    postVideoBtn);
        }
        // Runs only after a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
