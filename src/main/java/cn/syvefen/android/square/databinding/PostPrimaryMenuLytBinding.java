/*
 * Binds the views of the post_primary_menu_lyt layout into one object whose public final fields
 * give typed access to eight descendants plus the LinearLayout root. The two inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up each
 * required id in a fixed order and either returns a fully populated binding or throws. Callers may
 * also call bind directly on a tree they inflated themselves, as long as it has a LinearLayout
 * root and contains every id. Nothing is cached between calls, so each call yields a new binding
 * over whatever views it was given.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.PasteEditText;

import androidx.viewbinding.ViewBindings;

public final class PostPrimaryMenuLytBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView anonymousIv;

    @NonNull
    public final ImageView btnSend;

    @NonNull
    public final RelativeLayout edittextLayout;

    @NonNull
    public final PasteEditText etSendmessage;

    @NonNull
    public final ImageView ivFaceChecked;

    @NonNull
    public final ImageView ivFaceNormal;

    @NonNull
    public final RelativeLayout menuTabEmoji;

    @NonNull
    public final LinearLayout rlBottom;

    /**
     * Private so that bind is the only way to build a binding, which guarantees every field was
     * found and none is null.
     */
    private PostPrimaryMenuLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView anonymousIv,
                                      @NonNull ImageView btnSend, @NonNull RelativeLayout edittextLayout,
                                      @NonNull PasteEditText etSendmessage, @NonNull ImageView ivFaceChecked,
                                      @NonNull ImageView ivFaceNormal, @NonNull RelativeLayout menuTabEmoji,
                                      @NonNull LinearLayout rlBottom) {
        this.rootView = rootView;
        this.anonymousIv = anonymousIv;
        this.btnSend = btnSend;
        this.edittextLayout = edittextLayout;
        this.etSendmessage = etSendmessage;
        this.ivFaceChecked = ivFaceChecked;
        this.ivFaceNormal = ivFaceNormal;
        this.menuTabEmoji = menuTabEmoji;
        this.rlBottom = rlBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostPrimaryMenuLytBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives the root no parent-derived layout params; use the
        // three-argument form when the view will sit inside a known container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPrimaryMenuLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. Attachment, if asked for, is done by hand below so that bind still receives
        // that root.
        View root = inflater.inflate(R.layout.post_primary_menu_lyt, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPrimaryMenuLytBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // The label lets any failed lookup jump past the return straight to the error code, with
        // id still holding the id that was not found. For example, if anonymousIv exists but
        // btn_send does not, id is R.id.btn_send when control leaves the block.
        missingId: {
            id = R.id.anonymousIv;
            ImageView anonymousIv = ViewBindings.findChildViewById(rootView, id);
            if (anonymousIv == null) {
                break missingId;
            }

            id = R.id.btn_send;
            ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.edittext_layout;
            RelativeLayout edittextLayout = ViewBindings.findChildViewById(rootView, id);
            if (edittextLayout == null) {
                break missingId;
            }

            id = R.id.et_sendmessage;
            PasteEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
            if (etSendmessage == null) {
                break missingId;
            }

            id = R.id.iv_face_checked;
            ImageView ivFaceChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivFaceChecked == null) {
                break missingId;
            }

            id = R.id.iv_face_normal;
            ImageView ivFaceNormal = ViewBindings.findChildViewById(rootView, id);
            if (ivFaceNormal == null) {
                break missingId;
            }

            id = R.id.menu_tab_emoji;
            RelativeLayout menuTabEmoji = ViewBindings.findChildViewById(rootView, id);
            if (menuTabEmoji == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type makes
            // this throw ClassCastException even though all lookups succeeded.
            return new PostPrimaryMenuLytBinding((LinearLayout) rootView, anonymousIv, btnSend, edittextLayout,
                    etSendmessage, ivFaceChecked, ivFaceNormal, menuTabEmoji, rlBottom);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message identifies the view, and only the first missing
        // id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
