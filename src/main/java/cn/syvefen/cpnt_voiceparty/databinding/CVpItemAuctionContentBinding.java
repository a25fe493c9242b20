/*
 * Binds the c_vp_item_auction_content layout, exposing a style ImageView and a content TextView
 * along with the root. The consItem field is the root ConstraintLayout itself, so getRoot and
 * consItem return the same object. bind casts the root first, then looks up ivPaiStyle and
 * tvContent in that order, and throws a NullPointerException naming the first missing one. Both
 * inflate overloads end in bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemAuctionContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken by casting the root rather than by id lookup, so it can never be reported missing;
     * only a ClassCastException can come from it.
     */
    @NonNull
    public final ConstraintLayout consItem;

    @NonNull
    public final ImageView ivPaiStyle;

    @NonNull
    public final TextView tvContent;

    private CVpItemAuctionContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consItem, @NonNull ImageView ivPaiStyle,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.consItem = consItem;
        this.ivPaiStyle = ivPaiStyle;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemAuctionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemAuctionContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_auction_content, parent, false);
        // attachToParent true requires a non-null parent; the inflater is given false so it
        // returns the item root for bind while still using the parent's layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemAuctionContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is not set before this cast, which is fine because no break can happen until id
            // is assigned for ivPaiStyle.
            ConstraintLayout consItem = (ConstraintLayout) rootView;

            id = R.id.ivPaiStyle;
            ImageView ivPaiStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPaiStyle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CVpItemAuctionContentBinding((ConstraintLayout) rootView, consItem,
                    ivPaiStyle, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
