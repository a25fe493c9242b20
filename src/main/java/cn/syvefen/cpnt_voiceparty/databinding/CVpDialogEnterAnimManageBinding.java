/*
 * Inflates c_vp_dialog_enter_anim_manage and binds its root, a TouchSlideLinearLayout, to an
 * ImageView and three TextViews. Unlike the children, the slide container is not looked up by id:
 * bind casts the root itself and stores it twice, as rootView and rootSlideView, so both fields
 * reference the same object. The four remaining children are resolved in order, and a missing one
 * aborts with an exception naming its id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogEnterAnimManageBinding implements ViewBinding {
    /**
     * Same object as rootSlideView; getRoot returns it with its concrete type, so callers need no
     * cast.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * Public alias of the root, interchangeable with getRoot for code that works with the slide
     * container.
     */
    @NonNull
    public final TouchSlideLinearLayout rootSlideView;

    @NonNull
    public final ImageView switchView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogEnterAnimManageBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull TouchSlideLinearLayout rootSlideView, @NonNull ImageView switchView,
            @NonNull TextView tvDesc, @NonNull TextView tvMainTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rootSlideView = rootSlideView;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvMainTitle = tvMainTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the TouchSlideLinearLayout root itself, which bind
        // casts; returning parent instead would fail that cast.
        View root = inflater.inflate(R.layout.c_vp_dialog_enter_anim_manage, parent, false);
        // A true attachToParent requires a non-null parent, which receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogEnterAnimManageBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the exception can report which child was absent.
        int id;
        // The root cast inside this block throws ClassCastException before any child lookup if the
        // top view has another type.
        missingId: {
            // The root view itself serves as the slide container
            TouchSlideLinearLayout rootSlideView = (TouchSlideLinearLayout) rootView;

            id = R.id.switchView;
            // findChildViewById searches only descendants, never the root, which is why the root
            // was cast rather than searched for.
            ImageView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMainTitle;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both arguments are the same rootView, so the constructor stores one object in two
            // fields.
            return new CVpDialogEnterAnimManageBinding((TouchSlideLinearLayout) rootView,
                    rootSlideView, switchView, tvDesc, tvMainTitle, tvTitle);
        }
        // Example: if tvMainTitle is absent, switchView and tvDesc were found, id is
        // R.id.tvMainTitle, its resource name goes into the message, and tvTitle is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
