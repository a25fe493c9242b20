/*
 * Binds a dialog layout whose root is a FrameLayout holding four text views: a jump button, a
 * title, a content text and a tip. bind finds each one by ID in a fixed order and throws with the
 * resource name of the first one missing. Both inflate overloads inflate the layout, optionally
 * attach it, and then call bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVipBackflowBinding implements ViewBinding {
    @NonNull
    public final TextView btnJump;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    /**
     * The FrameLayout that bind received, cast and returned unchanged by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    private CVpDialogVipBackflowBinding(@NonNull FrameLayout rootView, @NonNull TextView btnJump,
            @NonNull TextView tvContent, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CVpDialogVipBackflowBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means a lookup failed, and id still holds that view's ID for
        // the message.
        missingId: {
            id = R.id.btnJump;
            TextView btnJump = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnJump == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException at
            // this cast.
            return new CVpDialogVipBackflowBinding((FrameLayout) rootView, btnJump, tvContent, tvTip, tvTitle);
        }
        // Only the first missing view is named, since the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogVipBackflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogVipBackflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, so the attach step below is the only place the root is added
        // to parent.
        View root = inflater.inflate(R.layout.c_vp_dialog_vip_backflow, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
