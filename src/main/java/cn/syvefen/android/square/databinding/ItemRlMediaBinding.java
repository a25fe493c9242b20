/*
 * Binds the media item layout to its label image and out-flag text view. inflate expands the
 * layout, adds it to a parent only on request, and calls bind, which looks up both children
 * beneath the RelativeLayout root. Binding fails with a NullPointerException naming the first
 * child id that cannot be found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRlMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvOutFlag;

    private ItemRlMediaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLabel,
            @NonNull TextView tvOutFlag) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.tvOutFlag = tvOutFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRlMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRlMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters; attaching is left to the
        // addView call so it happens just when attachToParent is true.
        View root = inflater.inflate(R.layout.item_rl_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRlMediaBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently searched. With iv_label present and tv_out_flag absent,
        // the break leaves id as R.id.tv_out_flag for the message.
        missingId: {
            id = R.id.iv_label;
            ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tv_out_flag;
            TextView tvOutFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOutFlag == null) {
                break missingId;
            }

            return new ItemRlMediaBinding((RelativeLayout) rootView, ivLabel, tvOutFlag);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // text shows the view's name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
