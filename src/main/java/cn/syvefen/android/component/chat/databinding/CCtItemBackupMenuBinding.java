/*
 * Binds the c_ct_item_backup_menu layout, a RelativeLayout holding two FrameLayouts, an ImageView,
 * a TextView and a plain View, to typed fields. inflate creates the tree and hands it to bind,
 * which looks up each child id in a fixed order and builds the binding only if every one is found.
 * getRoot returns the RelativeLayout the lookups ran against.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemBackupMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flCloseBackup;
    @NonNull
    public final FrameLayout flHead;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vLine;

    private CCtItemBackupMenuBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flCloseBackup,
                                     @NonNull FrameLayout flHead, @NonNull ImageView imgHead, @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.flCloseBackup = flCloseBackup;
        this.flHead = flHead;
        this.imgHead = imgHead;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBackupMenuBinding bind(@NonNull View rootView) {
        // Stays visible after the labeled block so the error path can name the id that was last
        // searched for.
        int id;
        missingId:
        {
            id = R.id.fl_close_backup;
            FrameLayout flCloseBackup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCloseBackup == null) {
                // Leaving the block skips every later lookup and leaves id at the child that
                // failed.
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all five children exist; a root that is not a RelativeLayout
            // throws ClassCastException at this cast.
            return new CCtItemBackupMenuBinding((RelativeLayout) rootView, flCloseBackup, flHead, imgHead, tvName, vLine);
        }
        // For example, if fl_close_backup and fl_head are found but img_head is not, id is
        // R.id.img_head and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemBackupMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from parent without adding it; addView then attaches it separately.
        View root = inflater.inflate(R.layout.c_ct_item_backup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
