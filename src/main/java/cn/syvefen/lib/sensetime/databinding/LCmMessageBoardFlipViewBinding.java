/*
 * Binds the message board flip view layout, a LinearLayoutCompat root holding an avatar
 * MateImageView and a content text view. Both inflate overloads end in bind. bind resolves both
 * children by ID and either returns a binding with non-null fields or throws, naming the missing
 * one.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMessageBoardFlipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MateImageView mivVisitorAvatar;

    @NonNull
    public final TextView tvContent;

    private LCmMessageBoardFlipViewBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull MateImageView mivVisitorAvatar, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.mivVisitorAvatar = mivVisitorAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params at this point. The root is added to it below
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_message_board_flip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding bind(@NonNull View rootView) {
        int id;
        // The avatar is looked up before the content view, so when both are missing the exception
        // reports mivVisitorAvatar.
        missingId: {
            id = R.id.mivVisitorAvatar;
            MateImageView mivVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mivVisitorAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
            return new LCmMessageBoardFlipViewBinding((LinearLayoutCompat) rootView,
                    mivVisitorAvatar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
