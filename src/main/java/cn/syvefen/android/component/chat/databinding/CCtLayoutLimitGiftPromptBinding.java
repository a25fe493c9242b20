/*
 * Wraps the gift-prompt layout, exposing a back ImageView, a title TextView and an
 * AutoLoopCarouselView under a ConstraintLayout root. Callers either inflate, which creates the
 * tree and hands it to bind, or call bind on a tree they already have. bind looks up the three
 * children in order and fails on the first one that is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.widget.AutoLoopCarouselView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutLimitGiftPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPromptBack;

    @NonNull
    public final TextView tvPromptTitle;

    @NonNull
    public final AutoLoopCarouselView vpPrompt;

    private CCtLayoutLimitGiftPromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgPromptBack, @NonNull TextView tvPromptTitle,
            @NonNull AutoLoopCarouselView vpPrompt) {
        this.rootView = rootView;
        this.imgPromptBack = imgPromptBack;
        this.tvPromptTitle = tvPromptTitle;
        this.vpPrompt = vpPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. It is attached afterwards when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_gift_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and skips the constructor. The order
        // img_prompt_back, tv_prompt_title, vp_prompt decides which ID is reported when several
        // are absent.
        missingId: {
            id = R.id.img_prompt_back;
            ImageView imgPromptBack = ViewBindings.findChildViewById(rootView, id);
            if (imgPromptBack == null) {
                break missingId;
            }

            id = R.id.tv_prompt_title;
            TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            id = R.id.vp_prompt;
            // The lookup result is assigned to the declared type. A view with this ID that is not
            // an AutoLoopCarouselView therefore fails with ClassCastException rather than with the
            // missing-view message.
            AutoLoopCarouselView vpPrompt = ViewBindings.findChildViewById(rootView, id);
            if (vpPrompt == null) {
                break missingId;
            }

            return new CCtLayoutLimitGiftPromptBinding((ConstraintLayout) rootView, imgPromptBack,
                    tvPromptTitle, vpPrompt);
        }
        // The numeric ID is turned into its resource name so the exception text says which view
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
