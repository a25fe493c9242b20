/*
 * Turns the c_ct_frag_avatar_card layout, a LinearLayout root with one required EasyRecyclerView,
 * into an object holding both; inflate builds the tree and passes it to bind, which can also be
 * called on an existing tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragAvatarCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EasyRecyclerView rvAvatarCard;

    private CCtFragAvatarCardBinding(@NonNull LinearLayout rootView, @NonNull EasyRecyclerView rvAvatarCard) {
        this.rootView = rootView;
        this.rvAvatarCard = rvAvatarCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragAvatarCardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than parent, and parent, which must
        // be non-null when attachToParent is true, is attached by hand below.
        View root = inflater.inflate(R.layout.c_ct_frag_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragAvatarCardBinding bind(@NonNull View rootView) {
        // With a single required view no labeled block is needed: a null lookup throws at once,
        // its message naming rv_avatar_card through getResourceName.
        int id = R.id.rv_avatar_card;
        EasyRecyclerView rvAvatarCard = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvAvatarCard == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root passed to bind is not a LinearLayout.
        return new CCtFragAvatarCardBinding((LinearLayout) rootView, rvAvatarCard);
    }
}
