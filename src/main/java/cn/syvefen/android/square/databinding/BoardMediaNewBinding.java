/*
 * Binds the media board layout, whose root is a LinearLayout, and exposes six child views, among
 * them image and video tabs and a media container. inflate builds the layout against an optional
 * parent and hands it to bind. bind resolves each child by id in declaration order and fails on
 * the first absent one with a NullPointerException naming its resource.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class BoardMediaNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView arrowImg;
    @NonNull
    public final LinearLayout barImgVideo;
    @NonNull
    public final LinearLayout llFaceContainer;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final FrameLayout tabImg;
    @NonNull
    public final FrameLayout tabVideo;

    private BoardMediaNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
            @NonNull LinearLayout barImgVideo, @NonNull LinearLayout llFaceContainer,
            @NonNull FrameLayout mediaContainer, @NonNull FrameLayout tabImg,
            @NonNull FrameLayout tabVideo) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.barImgVideo = barImgVideo;
        this.llFaceContainer = llFaceContainer;
        this.mediaContainer = mediaContainer;
        this.tabImg = tabImg;
        this.tabVideo = tabVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardMediaNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root gets no
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardMediaNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the flag says. The parent is used only for layout
        // parameters until the explicit addView below.
        View root = inflater.inflate(R.layout.board_media_new, parent, false);
        // A true flag with a null parent throws at addView, so callers that attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardMediaNewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that the error path after it can still read
        // the last identifier tried.
        int id;
        missingId: {
            id = R.id.arrowImg;
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.bar_img_video;
            LinearLayout barImgVideo = ViewBindings.findChildViewById(rootView, id);
            if (barImgVideo == null) {
                break missingId;
            }

            // The same id is used by the emoji board binding. Each binding resolves it only within
            // its own root view.
            id = R.id.ll_face_container;
            LinearLayout llFaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFaceContainer == null) {
                break missingId;
            }

            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.tab_img;
            FrameLayout tabImg = ViewBindings.findChildViewById(rootView, id);
            if (tabImg == null) {
                break missingId;
            }

            id = R.id.tab_video;
            FrameLayout tabVideo = ViewBindings.findChildViewById(rootView, id);
            if (tabVideo == null) {
                break missingId;
            }

            // Children are looked up before the root is cast. A root of the wrong type therefore
            // surfaces as a ClassCastException only after all six ids are found.
            return new BoardMediaNewBinding((LinearLayout) rootView, arrowImg, barImgVideo,
                    llFaceContainer, mediaContainer, tabImg, tabVideo);
        }
        // Reached only through a break, when id holds the identifier whose lookup returned null.
        // The exception message adds that identifier's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
