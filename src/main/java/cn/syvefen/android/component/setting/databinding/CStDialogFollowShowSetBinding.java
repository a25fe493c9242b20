/*
 * Binds the follow-display settings dialog, a LinearLayout root holding three texts and four
 * images. inflate creates c_st_dialog_follow_show_set, leaving attaching to addView, then calls
 * bind, which looks up the seven views in turn and builds the object only when each is found. On
 * the first absent view bind throws a NullPointerException carrying that view's resource name, so
 * no field of a returned instance is null.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStDialogFollowShowSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allText;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView followAllImage;

    @NonNull
    public final ImageView followMeImage;

    @NonNull
    public final TextView meText;

    @NonNull
    public final ImageView selectShowAll;

    @NonNull
    public final ImageView selectShowMe;

    /**
     * Reached only from bind, after every argument has been checked for null; the fields are final
     * and set exactly once.
     */
    private CStDialogFollowShowSetBinding(@NonNull LinearLayout rootView, @NonNull TextView allText,
            @NonNull TextView cancel, @NonNull ImageView followAllImage,
            @NonNull ImageView followMeImage, @NonNull TextView meText,
            @NonNull ImageView selectShowAll, @NonNull ImageView selectShowMe) {
        this.rootView = rootView;
        this.allText = allText;
        this.cancel = cancel;
        this.followAllImage = followAllImage;
        this.followMeImage = followMeImage;
        this.meText = meText;
        this.selectShowAll = selectShowAll;
        this.selectShowMe = selectShowMe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStDialogFollowShowSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the returned root unattached; the caller is responsible for adding it wherever it
        // is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogFollowShowSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the new layout rather than parent,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.c_st_dialog_follow_show_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStDialogFollowShowSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // Lookups follow alphabetical ID order, not layout order, so cancel is checked second;
            // with both all_text and cancel absent, the error names all_text.
            id = R.id.all_text;
            TextView allText = ViewBindings.findChildViewById(rootView, id);
            if (allText == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.follow_all_image;
            ImageView followAllImage = ViewBindings.findChildViewById(rootView, id);
            if (followAllImage == null) {
                break missingId;
            }

            id = R.id.follow_me_image;
            ImageView followMeImage = ViewBindings.findChildViewById(rootView, id);
            if (followMeImage == null) {
                break missingId;
            }

            id = R.id.me_text;
            TextView meText = ViewBindings.findChildViewById(rootView, id);
            if (meText == null) {
                break missingId;
            }

            id = R.id.select_show_all;
            ImageView selectShowAll = ViewBindings.findChildViewById(rootView, id);
            if (selectShowAll == null) {
                break missingId;
            }

            id = R.id.select_show_me;
            ImageView selectShowMe = ViewBindings.findChildViewById(rootView, id);
            if (selectShowMe == null) {
                break missingId;
            }

            // All seven views were found; the cast requires a LinearLayout root and throws
            // ClassCastException otherwise.
            return new CStDialogFollowShowSetBinding((LinearLayout) rootView, allText, cancel,
                    followAllImage, followMeImage, meText, selectShowAll, selectShowMe);
        }
        // id was last set to the lookup that failed, so its resource name identifies exactly which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
