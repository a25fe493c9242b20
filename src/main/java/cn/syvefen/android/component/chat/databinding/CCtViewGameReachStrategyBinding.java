/*
 * Binds the c_ct_view_game_reach_strategy layout, whose RelativeLayout root contains an ImageView
 * img_head and a TextView text, and gives callers typed final references to both. inflate builds
 * the tree and passes its root to bind. bind checks img_head first, then text, and throws naming
 * the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewGameReachStrategyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView text;

    private CCtViewGameReachStrategyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgHead, @NonNull TextView text) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_view_game_reach_strategy, parent, false);
        // attachToParent true requires a non-null parent, because addView is invoked on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGameReachStrategyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            // Reached only after img_head was found; if both ids were absent, the error would name
            // img_head, since that lookup runs first.
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new CCtViewGameReachStrategyBinding((RelativeLayout) rootView, imgHead, text);
        }
        // id holds whichever lookup broke out of the block, and getResourceName converts it to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
