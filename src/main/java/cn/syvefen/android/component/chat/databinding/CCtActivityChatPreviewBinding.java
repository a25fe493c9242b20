/*
 * Binds the children of layout c_ct_activity_chat_preview to final fields under a RelativeLayout
 * root: a back ImageView, a LoadingView, a title RelativeLayout, a ScaleViewPager and a second
 * ImageView. inflate builds the view tree, and bind resolves each child by id in order,
 * constructing the object only if all five are found. The root is exposed both through getRoot and
 * through the public rootRl field, which hold the same instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.ScaleViewPager;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityChatPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView previewBack;
    @NonNull
    public final LoadingView previewLoading;
    @NonNull
    public final RelativeLayout previewTitle;
    @NonNull
    public final ScaleViewPager previewVp;
    /**
     * Not looked up by id: bind fills it with the root view itself, the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rootRl;
    @NonNull
    public final ImageView toChatHistory;

    private CCtActivityChatPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView previewBack,
            @NonNull LoadingView previewLoading,
            @NonNull RelativeLayout previewTitle,
            @NonNull ScaleViewPager previewVp,
            @NonNull RelativeLayout rootRl,
            @NonNull ImageView toChatHistory) {
        this.rootView = rootView;
        this.previewBack = previewBack;
        this.previewLoading = previewLoading;
        this.previewTitle = previewTitle;
        this.previewVp = previewVp;
        this.rootRl = rootRl;
        this.toChatHistory = toChatHistory;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityChatPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityChatPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_activity_chat_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityChatPreviewBinding bind(@NonNull View rootView) {
        // id always holds the view being searched for. On failure the message therefore reports
        // the first missing one in this order: preview_back, preview_loading, preview_title,
        // preview_vp, to_chat_history.
        int id = R.id.preview_back;
        ImageView previewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (previewBack != null) {
            id = R.id.preview_loading;
            LoadingView previewLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (previewLoading != null) {
                id = R.id.preview_title;
                RelativeLayout previewTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (previewTitle != null) {
                    id = R.id.preview_vp;
                    ScaleViewPager previewVp = (ScaleViewPager) ViewBindings.findChildViewById(rootView, id);
                    if (previewVp != null) {
                        // The cast runs only after the view pager is found. A root that is not a
                        // RelativeLayout thus raises ClassCastException only when the first four
                        // children exist, and a NullPointerException naming the missing child
                        // otherwise.
                        RelativeLayout root = (RelativeLayout) rootView;
                        id = R.id.to_chat_history;
                        ImageView toChatHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (toChatHistory != null) {
                            // root fills both the private rootView and the public rootRl.
                            return new CCtActivityChatPreviewBinding(root, previewBack, previewLoading, previewTitle, previewVp, root, toChatHistory);
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName converts the stored id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
