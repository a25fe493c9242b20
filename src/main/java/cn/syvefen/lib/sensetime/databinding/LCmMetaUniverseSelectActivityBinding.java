/*
 * Binds the avatar-selection screen layout, exposing its cover panels, title bar, avatar render
 * view, scrolling avatar list and two text buttons as typed fields. The inflate overloads inflate
 * the layout and delegate to bind; bind looks up each child by id and builds the binding only when
 * all are present, otherwise it throws naming the first missing id. No state is held besides the
 * view references, and the content container is the root view itself rather than a separate child.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseSelectActivityBinding implements ViewBinding {
    /**
     * bind casts the incoming view to FrameLayout, so this binding only fits a layout whose top
     * element is a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout avatarCover;

    @NonNull
    public final LinearLayout bgCover;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so any view class
     * may carry this id.
     */
    @NonNull
    public final View btnCover;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    /**
     * Refers to the root view, not a child: bind assigns rootView here, so this field and
     * getRoot() are the same object.
     */
    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final AvatarBGLTextureView glvAvatar;

    @NonNull
    public final DiscreteScrollView rvAvatarList;

    @NonNull
    public final TextView tvJustIt;

    @NonNull
    public final TextView tvStart;

    private LCmMetaUniverseSelectActivityBinding(@NonNull FrameLayout rootView,
                                                 @NonNull LinearLayout avatarCover, @NonNull LinearLayout bgCover,
                                                 @NonNull View btnCover, @NonNull CommonNavigateBar cnbTitle,
                                                 @NonNull FrameLayout flContentView,
                                                 @NonNull AvatarBGLTextureView glvAvatar,
                                                 @NonNull DiscreteScrollView rvAvatarList, @NonNull TextView tvJustIt,
                                                 @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.avatarCover = avatarCover;
        this.bgCover = bgCover;
        this.btnCover = btnCover;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.glvAvatar = glvAvatar;
        this.rvAvatarList = rvAvatarList;
        this.tvJustIt = tvJustIt;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaUniverseSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the parent, when given, only shapes the layout
        // params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_select_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseSelectActivityBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message below.
        int id;
        // If a lookup comes back null, the break skips the constructor and falls to the error
        // lines with the failing id still set; checks go in order, so only the first absent view
        // is reported.
        missingId: {
            id = R.id.avatarCover;
            LinearLayout avatarCover = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarCover == null) {
                break missingId;
            }

            id = R.id.bgCover;
            LinearLayout bgCover = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgCover == null) {
                break missingId;
            }

            id = R.id.btnCover;
            // No cast is needed because the field's type is View, which findChildViewById already
            // returns.
            View btnCover = ViewBindings.findChildViewById(rootView, id);
            if (btnCover == null) {
                break missingId;
            }

            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = (CommonNavigateBar) ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // Taken straight from rootView with no null check, since the root was passed in
            // non-null.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.glvAvatar;
            AvatarBGLTextureView glvAvatar = (AvatarBGLTextureView) ViewBindings.findChildViewById(rootView, id);
            if (glvAvatar == null) {
                break missingId;
            }

            id = R.id.rvAvatarList;
            // Cast to the third-party DiscreteScrollView type; the layout must declare that exact
            // class for this id.
            DiscreteScrollView rvAvatarList = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarList == null) {
                break missingId;
            }

            id = R.id.tvJustIt;
            TextView tvJustIt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJustIt == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // All eight lookups have succeeded at this point, and rootView is passed both as the
            // root and as flContentView.
            return new LCmMetaUniverseSelectActivityBinding((FrameLayout) rootView, avatarCover,
                    bgCover, btnCover, cnbTitle, flContentView, glvAvatar, rvAvatarList, tvJustIt,
                    tvStart);
        }
        // The int id is converted to its resource name so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
