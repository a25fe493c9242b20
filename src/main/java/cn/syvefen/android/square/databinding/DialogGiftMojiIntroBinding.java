/*
 * Holds typed references to the dialog_gift_moji_intro layout, whose root is a LinearLayout: a
 * hotspot view, a close image and an illustration drawn by RoundCornerImageView. The inflate
 * overloads load the layout and pass its root to bind, which finds the three views in order and
 * builds the binding only if all exist. A missing view ends in a NullPointerException naming its
 * id, and a root or view of the wrong type ends in a ClassCastException at the cast.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.widget.view.RoundCornerImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogGiftMojiIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view type under this id satisfies the binding.
     */
    @NonNull
    public final View hotspot;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RoundCornerImageView imgIllustration;

    private DialogGiftMojiIntroBinding(@NonNull LinearLayout rootView, @NonNull View hotspot,
            @NonNull ImageView imgClose, @NonNull RoundCornerImageView imgIllustration) {
        this.rootView = rootView;
        this.hotspot = hotspot;
        this.imgClose = imgClose;
        this.imgIllustration = imgIllustration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftMojiIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftMojiIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return the layout root, which bind casts to LinearLayout;
        // attaching happens below only when asked.
        View root = inflater.inflate(R.layout.dialog_gift_moji_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftMojiIntroBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the view that was missing.
        int id;
        missingId:
          {
            id = R.id.hotspot;
            // No cast here; only presence of the hotspot id is checked.
            View hotspot = ViewBindings.findChildViewById(rootView, id);
            if (hotspot == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_illustration;
            // Cast to RoundCornerImageView, so a view of another type under this id throws
            // ClassCastException rather than the missing-id error.
            RoundCornerImageView imgIllustration = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIllustration == null) {
                break missingId;
            }

            // Reached only when hotspot, img_close and img_illustration were all found.
            return new DialogGiftMojiIntroBinding((LinearLayout) rootView, hotspot, imgClose,
                    imgIllustration);
        }
        // The resource name of the failing id is appended to the fixed prefix of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
