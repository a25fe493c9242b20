/*
 * Binds the five views of the layout c_ct_layout_game_share_card_view, two of them
 * RingShapeTextView, to typed fields. inflate attaches the layout's content to a required parent
 * and then binds that parent. bind finds each id below it in a fixed order and casts the result.
 * It throws on the first id with no view, so a returned binding has all five fields set.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGameShareCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingShapeTextView gameButton;
    @NonNull
    public final RingShapeTextView gameTag;
    @NonNull
    public final ImageView ivGameAvatar;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameName;

    /**
     * Called only from bind, once all five lookups have returned views.
     */
    private CCtLayoutGameShareCardViewBinding(@NonNull View rootView, @NonNull RingShapeTextView gameButton, @NonNull RingShapeTextView gameTag, @NonNull ImageView ivGameAvatar, @NonNull TextView tvGameDesc, @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.gameButton = gameButton;
        this.gameTag = gameTag;
        this.ivGameAvatar = ivGameAvatar;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this is the caller's parent, not a view created from the layout.
        return rootView;
    }

    /**
     * Needs a parent because the content is attached into it rather than returned; calling it
     * again on the same parent attaches a second copy.
     */
    @NonNull
    public static CCtLayoutGameShareCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards at runtime because @NonNull does not prevent a null argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id;
        id = R.layout.c_ct_layout_game_share_card_view;
        // The two-argument inflate attaches the content to a non-null parent, so the following
        // bind can find the views under it.
        inflater.inflate(id, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutGameShareCardViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.gameButton;
            // If the view with this id is not a RingShapeTextView, the cast throws
            // ClassCastException rather than reaching the missing-view message.
            RingShapeTextView gameButton = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (gameButton == null) {
                break missingId;
            }

            id = R.id.gameTag;
            RingShapeTextView gameTag = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (gameTag == null) {
                break missingId;
            }

            id = R.id.ivGameAvatar;
            ImageView ivGameAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGameAvatar == null) {
                break missingId;
            }

            id = R.id.tvGameDesc;
            TextView tvGameDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameDesc == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // Reached only when all five views were found.
            return new CCtLayoutGameShareCardViewBinding(rootView, gameButton, gameTag, ivGameAvatar,
                    tvGameDesc, tvGameName);
        }
        // Names the id of the first failed lookup. For example, with tvGameDesc absent, the
        // message ends in id/tvGameDesc and tvGameName is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
