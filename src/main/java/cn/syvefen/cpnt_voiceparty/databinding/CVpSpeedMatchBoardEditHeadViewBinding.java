/*
 * Binds the c_vp_speed_match_board_edit_head_view layout, exposing an EmojiTextView for board
 * content and a TextView for the edit count. The root ConstraintLayout is exposed twice, as
 * getRoot() and as headEditContainer, because bind takes the container straight from the root
 * instead of looking it up. inflate builds the tree detached and optionally attaches it, then bind
 * either resolves the two text views or throws.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpSpeedMatchBoardEditHeadViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headEditContainer;

    @NonNull
    public final EmojiTextView tvBoardContent;

    @NonNull
    public final TextView tvEditContentCount;

    /**
     * rootView and headEditContainer receive the same object from bind, so changes through either
     * field affect the same view.
     */
    private CVpSpeedMatchBoardEditHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headEditContainer,
                                                  @NonNull EmojiTextView tvBoardContent, @NonNull TextView tvEditContentCount) {
        this.rootView = rootView;
        this.headEditContainer = headEditContainer;
        this.tvBoardContent = tvBoardContent;
        this.tvEditContentCount = tvEditContentCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lends layout params to the inflated root. A true attachToParent then adds the root
     * with addView and needs a non-null parent.
     */
    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_speed_match_board_edit_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // The container is the root itself, so no lookup or missing-id check applies to it. A
            // root that is not a ConstraintLayout throws ClassCastException here, before any child
            // is searched.
            ConstraintLayout headEditContainer = (ConstraintLayout) rootView;

            id = R.id.tvBoardContent;
            EmojiTextView tvBoardContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBoardContent == null) {
                break missingId;
            }

            id = R.id.tvEditContentCount;
            TextView tvEditContentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditContentCount == null) {
                break missingId;
            }

            return new CVpSpeedMatchBoardEditHeadViewBinding((ConstraintLayout) rootView, headEditContainer,
                                                             tvBoardContent, tvEditContentCount);
        }
        // Reached only after a break, with id set to tvBoardContent's or tvEditContentCount's id,
        // whichever was searched first and not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
