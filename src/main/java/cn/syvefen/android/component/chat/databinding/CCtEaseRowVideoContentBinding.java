/*
 * Binds the c_ct_ease_row_video_content layout, whose root is a ConstraintLayout, to three typed
 * child views: a RoundImageView, an ImageView and a TextView. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the children in a fixed order. It then either builds
 * the binding through the private constructor or throws a NullPointerException naming the first ID
 * it could not find.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtEaseRowVideoContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView chattingContentIv;

    @NonNull
    public final ImageView chattingStatusBtn;

    @NonNull
    public final TextView txtReadMark;

    private CCtEaseRowVideoContentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RoundImageView chattingContentIv,
                                          @NonNull ImageView chattingStatusBtn, @NonNull TextView txtReadMark) {
        this.rootView = rootView;
        this.chattingContentIv = chattingContentIv;
        this.chattingStatusBtn = chattingStatusBtn;
        this.txtReadMark = txtReadMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent; the result is neither attached nor given parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.c_ct_ease_row_video_content, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtEaseRowVideoContentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the labeled block reports the exact ID
        // that failed. For example, it names id/txt_read_mark when only the first two views exist.
        int id;
        missingId:
        {
            id = R.id.chatting_content_iv;
            RoundImageView chattingContentIv = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (chattingContentIv == null) {
                break missingId;
            }

            id = R.id.chatting_status_btn;
            ImageView chattingStatusBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chattingStatusBtn == null) {
                break missingId;
            }

            id = R.id.txt_read_mark;
            TextView txtReadMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtReadMark == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new CCtEaseRowVideoContentBinding((ConstraintLayout) rootView, chattingContentIv,
                    chattingStatusBtn, txtReadMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
