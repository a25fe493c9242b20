/*
 * Binds a row layout holding a button, an image view, and content and title text; the
 * ConstraintLayout root is also published as itemLayoutRoot. bind checks btn, mt_imv, tv_content
 * and tv_title in that order and throws, naming the first one that is absent. The inflate
 * overloads inflate the layout and pass the result through bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRowMpnewsActivityoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btn;

    /**
     * Same object as the private root field; bind assigns it from the root rather than looking it
     * up.
     */
    @NonNull
    public final ConstraintLayout itemLayoutRoot;

    @NonNull
    public final MateImageView mtImv;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CCtItemRowMpnewsActivityoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btn, @NonNull ConstraintLayout itemLayoutRoot,
            @NonNull MateImageView mtImv, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btn = btn;
        this.itemLayoutRoot = itemLayoutRoot;
        this.mtImv = mtImv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned; attachment, if requested,
        // happens below.
        View root = inflater.inflate(R.layout.c_ct_item_row_mpnews_activityone, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding bind(@NonNull View rootView) {
        // Left at the last attempted lookup's ID so the error path can name the missing view after
        // a break.
        int id;
        missingId: {
            id = R.id.btn;
            Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            // Taken straight from the root between two lookups; it cannot fail as a missing ID,
            // only with ClassCastException if the root is another type.
            ConstraintLayout itemLayoutRoot = (ConstraintLayout) rootView;

            id = R.id.mt_imv;
            MateImageView mtImv = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mtImv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtItemRowMpnewsActivityoneBinding((ConstraintLayout) rootView, btn,
                    itemLayoutRoot, mtImv, tvContent, tvTitle);
        }
        // Example: if btn is present but mt_imv is absent, id is R.id.mt_imv here and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
