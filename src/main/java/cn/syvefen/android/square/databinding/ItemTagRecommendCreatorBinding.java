/*
 * Binds the tag-recommend creator card under a ConstraintLayout root. inflate expands the layout,
 * adds it to a parent only when requested, and calls bind, which resolves seven child views, among
 * them a RingAvatarView and two MaxLengthTextView fields. Binding is all or nothing: the first
 * missing view ends it with a NullPointerException naming its resource, and no partial holder is
 * returned.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.view.MaxLengthTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemTagRecommendCreatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final LinearLayout llSsr;

    @NonNull
    public final MaxLengthTextView tvDesc;

    @NonNull
    public final MaxLengthTextView tvName;

    @NonNull
    public final TextView tvPress;

    /**
     * The constructor only stores references. Because it is private, bind is the only way to
     * obtain an instance, and bind reaches it only once every field has been found.
     */
    private ItemTagRecommendCreatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivClose,
            @NonNull ImageView ivSsr, @NonNull LinearLayout llSsr,
            @NonNull MaxLengthTextView tvDesc, @NonNull MaxLengthTextView tvName,
            @NonNull TextView tvPress) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivSsr = ivSsr;
        this.llSsr = llSsr;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPress = tvPress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies the parent's layout parameters; the
        // actual add is left to addView, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tag_recommend_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in field order, each writing id first. If ll_ssr and tv_name are both
        // absent, the break happens at ll_ssr, so only that id is reported.
        missingId: {
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSsr;
            ImageView ivSsr = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSsr == null) {
                break missingId;
            }

            id = R.id.ll_ssr;
            LinearLayout llSsr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSsr == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            // The cast expects the view with tv_desc to be a MaxLengthTextView; a view of another
            // type under that id would throw ClassCastException rather than the missing-view
            // exception.
            MaxLengthTextView tvDesc = (MaxLengthTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaxLengthTextView tvName = (MaxLengthTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_press;
            TextView tvPress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPress == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root is cast to ConstraintLayout
            // for getRoot().
            return new ItemTagRecommendCreatorBinding((ConstraintLayout) rootView, ivAvatar, ivClose,
                    ivSsr, llSsr, tvDesc, tvName, tvPress);
        }
        // id still holds the id whose lookup failed, and its resource name becomes the suffix of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
