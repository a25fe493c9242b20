/*
 * Holds typed references to the ConstraintLayout root of the item_bgm_history layout and six views
 * found beneath it: two ConstraintLayouts, two TextViews and two LottieAnimationViews. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both routes end in bind, which resolves every view by id before the private constructor
 * stores them. If any one is absent, no binding is created and a NullPointerException names the
 * first missing id.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemBgmHistoryBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same view object that was handed to
     * bind, cast to ConstraintLayout, not the result of an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bgmItem;

    @NonNull
    public final ConstraintLayout bgmLib;

    @NonNull
    public final TextView bgmTitle;

    @NonNull
    public final TextView bgmType;

    @NonNull
    public final LottieAnimationView bgmWave;

    @NonNull
    public final LottieAnimationView downloadProgress;

    private ItemBgmHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgmItem,
            @NonNull ConstraintLayout bgmLib, @NonNull TextView bgmTitle, @NonNull TextView bgmType,
            @NonNull LottieAnimationView bgmWave, @NonNull LottieAnimationView downloadProgress) {
        this.rootView = rootView;
        this.bgmItem = bgmItem;
        this.bgmLib = bgmLib;
        this.bgmTitle = bgmTitle;
        this.bgmType = bgmType;
        this.bgmWave = bgmWave;
        this.downloadProgress = downloadProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the new root gets no parent layout params and is attached
     * nowhere.
     */
    @NonNull
    public static ItemBgmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBgmHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true the inflater would return the
        // parent rather than the new root, and bind would then search the wrong tree. The parent
        // is still passed so that its layout params apply to the root.
        View root = inflater.inflate(R.layout.item_bgm_history, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, after inflation
        // has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgmHistoryBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found. For example, if bgmTitle is absent the message names bgmTitle, and the
        // bgmType, bgmWave and downloadProgress lookups never run.
        int id;
        missingId: {
            id = R.id.bgmItem;
            ConstraintLayout bgmItem = ViewBindings.findChildViewById(rootView, id);
            if (bgmItem == null) {
                break missingId;
            }

            id = R.id.bgmLib;
            ConstraintLayout bgmLib = ViewBindings.findChildViewById(rootView, id);
            if (bgmLib == null) {
                break missingId;
            }

            id = R.id.bgmTitle;
            TextView bgmTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitle == null) {
                break missingId;
            }

            id = R.id.bgmType;
            TextView bgmType = ViewBindings.findChildViewById(rootView, id);
            if (bgmType == null) {
                break missingId;
            }

            id = R.id.bgmWave;
            LottieAnimationView bgmWave = ViewBindings.findChildViewById(rootView, id);
            if (bgmWave == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout, even when every child lookup succeeded.
            return new ItemBgmHistoryBinding((ConstraintLayout) rootView, bgmItem, bgmLib,
                    bgmTitle, bgmType, bgmWave, downloadProgress);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
