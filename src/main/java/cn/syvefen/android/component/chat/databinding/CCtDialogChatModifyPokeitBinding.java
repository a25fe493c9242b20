/*
 * Binds one dialog layout to typed fields: an image, an edit field and four text views under a
 * ConstraintLayout root. A caller inflates, or passes an existing root to bind. bind resolves
 * every view before the constructor runs, so a returned holder has all fields set. A missing view
 * ends in a NullPointerException that carries the resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatModifyPokeitBinding implements ViewBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView desc;
    /**
     * The lookup is cast to EditText, so a view of another class under et_content fails in bind
     * with a ClassCastException.
     */
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded.
     */
    private CCtDialogChatModifyPokeitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView desc, @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.desc = desc;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.tvFinish = tvFinish;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers get
        // the layout type without a cast.
        return rootView;
    }

    @NonNull
    public static CCtDialogChatModifyPokeitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatModifyPokeitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the root gets its layout params. Attaching stays manual,
        // so the root, not the parent, is returned.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_modify_pokeit, parent, false);
        if (attachToParent) {
            // This runs only when asked. A null parent together with true throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatModifyPokeitBinding bind(@NonNull View rootView) {
        int id;
        // The block ends at the first null lookup with id still holding that view's id. Only a
        // full pass reaches the return.
        missingId: {
            id = R.id.close_icon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtDialogChatModifyPokeitBinding((ConstraintLayout) rootView, closeIcon,
                    desc, etContent, tvCount, tvFinish, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing tv_count yields a
        // message ending in id/tv_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
