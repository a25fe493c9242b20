/*
 * Binds the c_usr_dialog_new_tool layout, whose root is a RelativeLayout, to seven fields: images,
 * a button container, nested layouts and two texts. rlHead is filled with the root itself rather
 * than a looked-up child. The inflate overloads inflate the layout and delegate to bind. bind
 * finds each remaining view in order and throws, naming the absent view, if any lookup returns
 * null. getRoot and rlHead return the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogNewToolBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llButtonContainer;

    /**
     * Set to the root view by bind, not found by id, so rlHead == getRoot().
     */
    @NonNull
    public final RelativeLayout rlHead;

    /**
     * Unlike rlHead, this one is a child found by lookup.
     */
    @NonNull
    public final RelativeLayout rlIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CUsrDialogNewToolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
            @NonNull ImageView ivClose, @NonNull LinearLayout llButtonContainer,
            @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlIcon,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.llButtonContainer = llButtonContainer;
        this.rlHead = rlHead;
        this.rlIcon = rlIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogNewToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogNewToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false so the root, not the parent, is returned; parent only shapes the
        // root's LayoutParams.
        View root = inflater.inflate(R.layout.c_usr_dialog_new_tool, parent, false);
        // When true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogNewToolBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block; id then still holds the failing view's id
        // for the message below.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llButtonContainer;
            LinearLayout llButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            // Assigned directly because a search of the root's children cannot match the root's
            // own id; the cast requires a RelativeLayout root.
            RelativeLayout rlHead = (RelativeLayout) rootView;

            // Lookups continue after the root assignment in the same order; rl_icon is checked
            // only if the three views before it were found.
            id = R.id.rl_icon;
            RelativeLayout rlIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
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

            // The root appears twice in this call, once as rootView and once as rlHead.
            return new CUsrDialogNewToolBinding((RelativeLayout) rootView, imgHead, ivClose, llButtonContainer, rlHead, rlIcon, tvContent, tvTitle);
        }
        // Produces a resource name such as one ending in id/tv_title for the first absent view,
        // then throws it as a NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
