/*
 * Binds the c_ct_item_conversation_header_sort layout: a FrameLayout root with the ImageView
 * sortIcon and the TextView sortName. The field swipeMsgHeader is not a separate child but the
 * root itself, so it and getRoot refer to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemConversationHeaderSortBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView sortIcon;

    @NonNull
    public final TextView sortName;

    @NonNull
    public final FrameLayout swipeMsgHeader;

    private CCtItemConversationHeaderSortBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.sortIcon = imageView;
        this.sortName = textView;
        this.swipeMsgHeader = frameLayout2;
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding bind(@NonNull View view) {
        int id = R.id.sortIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.sortName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                FrameLayout frameLayout = (FrameLayout) view;
                return new CCtItemConversationHeaderSortBinding(frameLayout, imageView, textView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed to inflate only for layout params. The view is attached afterwards
        // by hand, which needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_conversation_header_sort, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
