/*
 * Gives typed access to the party notice layout's two avatar views and its name text view. inflate
 * adds the layout's views straight into a caller-supplied parent and passes that parent to bind.
 * bind looks up each child id in turn and either builds the holder or throws naming the first id
 * it could not find. getRoot returns the view bind received, so after inflate it is the parent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPartyNoticeViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView ivIconOne;

    @NonNull
    public final RingAvatarView ivIconTwo;

    @NonNull
    public final TextView tvNoticeName;

    private CVpLayoutPartyNoticeViewBinding(@NonNull View rootView, @NonNull RingAvatarView ivIconOne,
                                            @NonNull RingAvatarView ivIconTwo, @NonNull TextView tvNoticeName) {
        this.rootView = rootView;
        this.ivIconOne = ivIconOne;
        this.ivIconTwo = ivIconTwo;
        this.tvNoticeName = tvNoticeName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPartyNoticeViewBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the shared throw below. id is
        // set before each lookup, so if ivIconOne and ivIconTwo resolve but tvNoticeName does not,
        // id still equals R.id.tvNoticeName there.
        missingId: {
            id = R.id.ivIconOne;
            RingAvatarView ivIconOne = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconOne == null) {
                break missingId;
            }

            id = R.id.ivIconTwo;
            RingAvatarView ivIconTwo = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconTwo == null) {
                break missingId;
            }

            id = R.id.tvNoticeName;
            TextView tvNoticeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeName == null) {
                break missingId;
            }

            return new CVpLayoutPartyNoticeViewBinding(rootView, ivIconOne, ivIconTwo, tvNoticeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is {@code null}.
     */
    @NonNull
    public static CVpLayoutPartyNoticeViewBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root with no attach flag attaches the inflated views to parent,
        // which is why bind receives parent rather than a new root.
        inflater.inflate(R.layout.c_vp_layout_party_notice_view, parent);
        return bind(parent);
    }
}
