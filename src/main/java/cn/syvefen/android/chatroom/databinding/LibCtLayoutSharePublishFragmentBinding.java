/*
 * Binds a ConstraintLayout-rooted layout holding a FrameLayout container and two TextViews. Both
 * inflate overloads finish in bind. bind finds the three ids in order and, if any is missing,
 * throws an exception naming the first absent one.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class LibCtLayoutSharePublishFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout publishContainer;

    @NonNull
    public final TextView publishDes;

    @NonNull
    public final TextView publishView;

    private LibCtLayoutSharePublishFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout publishContainer,
            @NonNull TextView publishDes,
            @NonNull TextView publishView) {
        this.rootView = rootView;
        this.publishContainer = publishContainer;
        this.publishDes = publishDes;
        this.publishView = publishView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is added afterwards by hand,
        // which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.lib_ct_layout_share_publish_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that on failure it holds the id of the view that was not
        // found, for example R.id.publishDes if only publishContainer exists.
        int id;
        missingId: {
            id = R.id.publishContainer;
            FrameLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
            if (publishContainer != null) {
                id = R.id.publishDes;
                TextView publishDes = ViewBindings.findChildViewById(rootView, id);
                if (publishDes != null) {
                    id = R.id.publishView;
                    TextView publishView = ViewBindings.findChildViewById(rootView, id);
                    if (publishView != null) {
                        // Only reached when all three views exist; the cast requires a
                        // ConstraintLayout root and otherwise throws ClassCastException.
                        return new LibCtLayoutSharePublishFragmentBinding((ConstraintLayout) rootView, publishContainer, publishDes, publishView);
                    }
                }
            }
            break missingId;
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
