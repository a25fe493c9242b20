/*
 * Binds a LinearLayout-rooted item layout that holds an image view and a text view. inflate builds
 * the tree from c_ct_adapter_bubble_mood. bind looks up the two children by id, failing with a
 * NullPointerException that names the first one missing. The root is kept twice: as rootLayout
 * behind getRoot and as the public rootView field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAdapterBubbleMoodBinding implements ViewBinding {
    @NonNull
    public final ImageView emojiIv;
    @NonNull
    public final TextView emojiNameTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Same object as rootLayout, because bind passes the one cast root for both arguments.
     * getRoot() and this field therefore never differ.
     */
    @NonNull
    public final LinearLayout rootView;

    private CCtAdapterBubbleMoodBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView emojiIv, @NonNull TextView emojiNameTv, @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.emojiIv = emojiIv;
        this.emojiNameTv = emojiNameTv;
        this.rootView = rootView;
    }

    @NonNull
    public static CCtAdapterBubbleMoodBinding bind(@NonNull View view) {
        int id = R.id.emojiIv;
        ImageView emojiIv = (ImageView) ViewBindings.findChildViewById(view, id);
        if (emojiIv != null) {
            id = R.id.emojiNameTv;
            TextView emojiNameTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (emojiNameTv != null) {
                // Throws ClassCastException if the view given to bind is not a LinearLayout. This
                // cast happens only after both children are found.
                LinearLayout rootView = (LinearLayout) view;
                return new CCtAdapterBubbleMoodBinding(rootView, emojiIv, emojiNameTv, rootView);
            }
        }
        // id holds whichever lookup returned null, checked in order emojiIv, then emojiNameTv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtAdapterBubbleMoodBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtAdapterBubbleMoodBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.c_ct_adapter_bubble_mood, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
