/*
 * Binds the views of the c_ct_globalmsg_levitate layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which finds each child by id, casts it and passes the set to
 * the private constructor, and no setup is needed beyond that one call. The item field holds the
 * root ConstraintLayout itself rather than a child. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGlobalmsgLevitateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final MateImageView ivAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CCtGlobalmsgLevitateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
                                        @NonNull ConstraintLayout item, @NonNull MateImageView ivAvatar,
                                        @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.item = item;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_globalmsg_levitate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGlobalmsgLevitateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.cl_item;
            ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clItem == null) {
                break missingId;
            }

            // item is the root cast rather than looked up, so it cannot be missing and is the same
            // object getRoot returns.
            ConstraintLayout item = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            MateImageView ivAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast needs the layout's top element
            // to be a ConstraintLayout.
            return new CCtGlobalmsgLevitateBinding((ConstraintLayout) rootView, clItem, item, ivAvatar, tvContent,
                    tvTitle);
        }
        // Turns the numeric id into its package:type/name form, so a missing tv_title yields a
        // message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
